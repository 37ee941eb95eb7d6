/*
 * Gives typed, non-null references to the views of the activity_download_file_using_utility
 * layout. A caller either gets an instance from inflate, which builds the layout and then binds
 * it, or calls bind on a view tree that already exists. Both routes end in bind, which finds every
 * required id under the root and throws on the first one that is absent. After that, the instance
 * only holds the root and eleven view references, all set once at construction.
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

public final class ActivityDownloadFileUsingUtilityBinding implements ViewBinding {
  /**
   * The view handed to bind, reachable only through getRoot; because bind casts it to
   * ConstraintLayout, a root of any other class fails before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Declared as the carbon library's ImageView, not the platform class, so the view at iv_file
   * must be that type or the assignment in bind throws a ClassCastException.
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
   * Private, so bind is the only place instances come from, and only after all eleven lookups
   * returned non-null.
   */
  private ActivityDownloadFileUsingUtilityBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDownloadFileUsingUtilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadFileUsingUtilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_file_using_utility, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadFileUsingUtilityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Assigning id before each lookup means a break leaves id holding the first id that was not
    // found; views found before it are dropped.
    missingId: {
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

      // This id, like tv_file's below, is taken from another package's R class, not the imported
      // one; the lookup and the error message treat it the same way.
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

      // Reached only when no lookup broke out, and the root must be a ConstraintLayout for this
      // cast to succeed.
      return new ActivityDownloadFileUsingUtilityBinding((ConstraintLayout) rootView,
          addViewContainer, clHeader, fmBack, ivBack, ivCancel, ivFile, ivShare, progressbar,
          tvFile, tvHeader, tvProgress);
    }
    // Only reached through a break. getResourceName gives the package:type/entry form, so a
    // missing progressbar yields a message ending in id/progressbar; an id with no resource name
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
