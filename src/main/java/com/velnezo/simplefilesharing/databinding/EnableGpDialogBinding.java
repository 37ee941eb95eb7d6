/*
 * Gives typed access to the yes and no buttons, the exit icon and the message text of the layout
 * it inflates, whose root is a Carbon LinearLayout. Callers inflate through either overload, which
 * passes the new root to bind, or call bind on a root they already hold. The fields are final and
 * set once in the private constructor.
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

public final class EnableGpDialogBinding implements ViewBinding {
  /**
   * rootView and getRoot use the Carbon LinearLayout, not the platform one, so bind's cast
   * requires the layout's root element to be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final android.widget.TextView txtDia;

  private EnableGpDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull ImageView ivExit,
      @NonNull android.widget.TextView txtDia) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivExit = ivExit;
    this.txtDia = txtDia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableGpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnableGpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enable_gp_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the root is added at the end of parent's children with the
      // layout params the inflater built for parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableGpDialogBinding bind(@NonNull View rootView) {
    int id;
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
      // txtDia is the platform TextView, while the two buttons are Carbon TextViews.
      android.widget.TextView txtDia = ViewBindings.findChildViewById(rootView, id);
      if (txtDia == null) {
        break missingId;
      }

      return new EnableGpDialogBinding((LinearLayout) rootView, btnNo, btnYes, ivExit, txtDia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
