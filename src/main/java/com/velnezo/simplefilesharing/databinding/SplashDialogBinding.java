/*
 * Binds the splash_dialog layout, whose root is a LinearLayout, to a button, a logo image, a
 * justified text view and two plain TextViews. inflate creates the tree and hands the root to
 * bind. bind resolves each id in order and constructs the binding only when all five are found;
 * otherwise it throws with the missing id's resource name.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;
import com.velnezo.simplefilesharing.util.MyJustifiedTextView;

public final class SplashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Typed as the app's own MyJustifiedTextView. Each lookup's result is assigned into its declared
   * type, so a view of another class under text_info makes bind throw ClassCastException.
   */
  @NonNull
  public final MyJustifiedTextView textInfo;

  @NonNull
  public final TextView txtPriInfor;

  @NonNull
  public final TextView txtPriva;

  private SplashDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull ImageView imgLogo, @NonNull MyJustifiedTextView textInfo,
      @NonNull TextView txtPriInfor, @NonNull TextView txtPriva) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.imgLogo = imgLogo;
    this.textInfo = textInfo;
    this.txtPriInfor = txtPriInfor;
    this.txtPriva = txtPriva;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root that bind expects. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.splash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.text_info;
      MyJustifiedTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.txt_pri_infor;
      TextView txtPriInfor = ViewBindings.findChildViewById(rootView, id);
      if (txtPriInfor == null) {
        break missingId;
      }

      id = R.id.txt_priva;
      TextView txtPriva = ViewBindings.findChildViewById(rootView, id);
      if (txtPriva == null) {
        break missingId;
      }

      // Built only after all five lookups pass. The root cast requires a LinearLayout.
      return new SplashDialogBinding((LinearLayout) rootView, btnAgree, imgLogo, textInfo,
          txtPriInfor, txtPriva);
    }
    // id still holds the id that failed, for example R.id.txt_pri_infor when that label is absent
    // but the first three views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
