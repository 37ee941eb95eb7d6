/*
 * Inflates or wraps the activity_share_uploaded_files layout and exposes its root ConstraintLayout
 * plus fifteen child views as final public fields. Data flows one way: the inflate methods inflate
 * the layout and pass the root to bind. bind finds each child by ID in order and either builds the
 * object or throws naming the first missing view. The header, search and back views use the same
 * IDs and types as in ActivityS3FilesBinding. This layout adds addViewContainer and rvShareFiles
 * and has no fab1, fab2, ivDownloadedFile, tvBackup or tvBackupFile.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

/**
 * Holds no state beyond the view references set once in the constructor, so an instance stays
 * valid only as long as the views it points to are in use.
 */
public final class ActivityShareUploadedFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout without this view fails before any other lookup is
   * attempted.
   */
  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final ImageView clFilter;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Uses the carbon library's ConstraintLayout, unlike clHeader and the root; the cast in bind
   * requires the view under cl_search to be of this class.
   */
  @NonNull
  public final carbon.widget.ConstraintLayout clSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout fmBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final RecyclerView rvShareFiles;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private so callers must go through bind, which supplies a non-null view for every parameter.
   */
  private ActivityShareUploadedFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull ImageView clFilter,
      @NonNull ConstraintLayout clHeader, @NonNull carbon.widget.ConstraintLayout clSearch,
      @NonNull EditText edtSearch, @NonNull FrameLayout fmBack, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNoData, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTrans, @NonNull RecyclerView rvShareFiles, @NonNull TextView tvHeader,
      @NonNull TextView tvMsg, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.clFilter = clFilter;
    this.clHeader = clHeader;
    this.clSearch = clSearch;
    this.edtSearch = edtSearch;
    this.fmBack = fmBack;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivNoData = ivNoData;
    this.ivSearch = ivSearch;
    this.ivTrans = ivTrans;
    this.rvShareFiles = rvShareFiles;
    this.tvHeader = tvHeader;
    this.tvMsg = tvMsg;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUploadedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params because attachToRoot is false; any attaching happens
   * through addView before bind runs.
   */
  @NonNull
  public static ActivityShareUploadedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_uploaded_files, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView; with
    // false, the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each required ID in declaration order; a null result breaks out of
   * the labeled block to the error path, skipping all later lookups.
   */
  @NonNull
  public static ActivityShareUploadedFilesBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so the error path can name exactly the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.addViewContainer;
      // findChildViewById returns null when no view under the root carries the ID, which the null
      // check below turns into a break.
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ImageView clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_search;
      carbon.widget.ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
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

      id = com.smartswitch.simple.file.share.transfer.R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.rv_share_files;
      RecyclerView rvShareFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvShareFiles == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout, matching getRoot's return type.
      return new ActivityShareUploadedFilesBinding((ConstraintLayout) rootView, addViewContainer,
          clFilter, clHeader, clSearch, edtSearch, fmBack, ivBack, ivCancel, ivNoData, ivSearch,
          ivTrans, rvShareFiles, tvHeader, tvMsg, tvSearch);
    }
    // getResourceName maps the numeric ID to its package:id/entry name, so the message names the
    // view that is absent, for example one ending in id/rv_share_files.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
