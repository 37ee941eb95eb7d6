/*
 * Binds the layout_premium_upgrade_dialog layout, a carbon LinearLayout root with two carbon
 * TextViews, an image and two platform text views. inflate builds the tree, and bind resolves
 * btnNo, btnYes, ivExit, txtDia and txtName in that order. bind returns a binding only when every
 * one is found and otherwise throws with the first missing id's resource name.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import com.velnezo.simplefilesharing.R;

public final class LayoutPremiumUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnNo and btnYes are carbon.widget.TextViews; txtDia and txtName are plain
   * android.widget.TextViews.
   */
  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final android.widget.TextView txtDia;

  @NonNull
  public final android.widget.TextView txtName;

  private LayoutPremiumUpgradeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull ImageView ivExit, @NonNull android.widget.TextView txtDia,
      @NonNull android.widget.TextView txtName) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivExit = ivExit;
    this.txtDia = txtDia;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot false keeps the returned view the carbon
    // LinearLayout root.
    View root = inflater.inflate(R.layout.layout_premium_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumUpgradeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null lookup breaks out of this block with id unchanged, so the lines below report exactly
    // the view that was absent.
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.txt_dia;
      android.widget.TextView txtDia = ViewBindings.findChildViewById(rootView, id);
      if (txtDia == null) {
        break missingId;
      }

      id = R.id.txt_name;
      android.widget.TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // A root of any type other than carbon LinearLayout throws ClassCastException at this cast.
      return new LayoutPremiumUpgradeDialogBinding((LinearLayout) rootView, btnNo, btnYes, ivExit,
          txtDia, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
