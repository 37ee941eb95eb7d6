/*
 * Binds the layout_downloadfiles_dialog layout, a ConstraintLayout root with one carbon TextView
 * and two platform TextViews. bind looks up the three children in order and builds the binding
 * only when all are present. inflate only builds the tree and delegates to bind.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import com.velnezo.simplefilesharing.R;

public final class LayoutDownloadfilesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A carbon.widget.TextView, while tvCode and tvQrcode are android.widget.TextViews.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvCode;

  @NonNull
  public final android.widget.TextView tvQrcode;

  private LayoutDownloadfilesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull android.widget.TextView tvCode,
      @NonNull android.widget.TextView tvQrcode) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCode = tvCode;
    this.tvQrcode = tvQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadfilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadfilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout params; inflate returns the layout root because
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.layout_downloadfiles_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadfilesDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_code;
      android.widget.TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_qrcode;
      android.widget.TextView tvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcode == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new LayoutDownloadfilesDialogBinding((ConstraintLayout) rootView, tvCancel, tvCode,
          tvQrcode);
    }
    // id is the first id that lookup failed on, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
