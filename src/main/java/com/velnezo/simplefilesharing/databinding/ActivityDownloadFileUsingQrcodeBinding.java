/*
 * Wraps the activity_download_file_using_qrcode layout in eleven typed final fields. These are the
 * same ten views as the backup download screen plus an addViewContainer frame, which is looked up
 * first. inflate builds the tree, optionally attaches it, and passes it to bind. bind resolves
 * each id in a fixed order and throws on the first missing view, so every field of a returned
 * binding is set. getRoot returns the top ConstraintLayout.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ActivityDownloadFileUsingQrcodeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; other classes reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout; the binding places nothing in it.
   */
  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout fmBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Uses the carbon ImageView class, while the other three image fields use
   * android.widget.ImageView, so the layout's widget for iv_file must match.
   */
  @NonNull
  public final carbon.widget.ImageView ivFile;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private; bind calls it only after all eleven lookups have returned non-null.
   */
  private ActivityDownloadFileUsingQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull ConstraintLayout clHeader,
      @NonNull FrameLayout fmBack, @NonNull ImageView ivBack, @NonNull ImageView ivCancel,
      @NonNull carbon.widget.ImageView ivFile, @NonNull ImageView ivShare,
      @NonNull ProgressBar progressbar, @NonNull TextView tvFile, @NonNull TextView tvHeader,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.clHeader = clHeader;
    this.fmBack = fmBack;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivFile = ivFile;
    this.ivShare = ivShare;
    this.progressbar = progressbar;
    this.tvFile = tvFile;
    this.tvHeader = tvHeader;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadFileUsingQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadFileUsingQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the layout params. Passing false keeps the returned view as the
    // layout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_download_file_using_qrcode, parent, false);
    // A true attachToParent with a null parent throws, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadFileUsingQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // addViewContainer is checked before cl_header, so a layout lacking both reports
      // addViewContainer.
      id = R.id.addViewContainer;
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.fm_back;
      FrameLayout fmBack = ViewBindings.findChildViewById(rootView, id);
      if (fmBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // iv_file and tv_file come from the second package's R class, and the other nine ids from
      // this package's R; each must match the class the layout's id was compiled under.
      id = com.smartswitch.simple.file.share.transfer.R.id.iv_file;
      carbon.widget.ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The assignment casts to ProgressBar, so a view of another type under this id throws
      // ClassCastException instead of reaching the missing-view path.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Only reached with all eleven views non-null; a root other than a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityDownloadFileUsingQrcodeBinding((ConstraintLayout) rootView, addViewContainer,
          clHeader, fmBack, ivBack, ivCancel, ivFile, ivShare, progressbar, tvFile, tvHeader,
          tvProgress);
    }
    // id holds the lookup that failed. For example, a layout without tv_progress passes the first
    // ten checks and then reports tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting NullPointerException names the missing id, so a layout mismatch is reported
    // when the binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
