/*
 * Binds the layout_download_failed_dialog layout, whose root is a carbon LinearLayout holding two
 * carbon TextViews, an image and two platform TextViews. inflate creates the tree, and bind looks
 * up each child by id in order. bind either fills the final fields or throws with the resource
 * name of the first absent view.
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

public final class LayoutDownloadFailedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A carbon.widget TextView, unlike txtDia and txtName, which are plain android.widget TextViews.
   */
  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final android.widget.TextView txtDia;

  @NonNull
  public final android.widget.TextView txtName;

  private LayoutDownloadFailedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull ImageView ivFile, @NonNull android.widget.TextView txtDia,
      @NonNull android.widget.TextView txtName) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivFile = ivFile;
    this.txtDia = txtDia;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot false keeps the returned view the
    // dialog root.
    View root = inflater.inflate(R.layout.layout_download_failed_dialog, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadFailedDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnNo;
      // Assignment casts the found view to carbon TextView, so a plain TextView with this id
      // throws ClassCastException instead of reaching the missing-id path.
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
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

      // The root must be a carbon LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new LayoutDownloadFailedDialogBinding((LinearLayout) rootView, btnNo, btnYes, ivFile,
          txtDia, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
