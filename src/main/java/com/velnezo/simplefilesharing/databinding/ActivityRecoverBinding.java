/*
 * Holds typed references to the fifteen views of the activity_recover layout, with a
 * ConstraintLayout as its root. Both inflate overloads inflate that layout and hand the result to
 * bind. bind looks up each child by id, stops at the first one it cannot find, and only then
 * builds the instance. All fields are final and non-null, so callers can use them directly once
 * they have a binding.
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
 * Instances exist only through bind, because the constructor is private; getRoot is the sole
 * ViewBinding method callers need.
 */
public final class ActivityRecoverBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final ImageView clFilter;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * clSearch is the carbon widget ConstraintLayout, a different class from the androidx
   * ConstraintLayout of clHeader and the root.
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
  public final RecyclerView rvS3Files;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final TextView tvSearch;

  /**
   * Receives views that bind has already confirmed are present, in the same order as the lookups.
   */
  private ActivityRecoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull ImageView clFilter,
      @NonNull ConstraintLayout clHeader, @NonNull carbon.widget.ConstraintLayout clSearch,
      @NonNull EditText edtSearch, @NonNull FrameLayout fmBack, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNoData, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvS3Files, @NonNull TextView tvBackup, @NonNull TextView tvMsg,
      @NonNull TextView tvRemote, @NonNull TextView tvSearch) {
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
    this.rvS3Files = rvS3Files;
    this.tvBackup = tvBackup;
    this.tvMsg = tvMsg;
    this.tvRemote = tvRemote;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so nothing is attached and no parent
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, which is what bind
    // must receive; parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_recover, parent, false);
    // Attachment is done by hand after inflation; a null parent with attachToParent true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Every failed lookup breaks out of this block, bypassing the return, so execution reaches the
    // throw only when a view is absent.
    missingId: {
      id = R.id.addViewContainer;
      // The search covers the root's descendants but never the root, and returns null for a
      // non-ViewGroup root or an absent id.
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

      // Taken from a separately qualified R class; it must equal the id in the inflated layout or
      // this lookup breaks out.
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

      id = R.id.rv_s3_files;
      RecyclerView rvS3Files = ViewBindings.findChildViewById(rootView, id);
      if (rvS3Files == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_remote;
      TextView tvRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityRecoverBinding((ConstraintLayout) rootView, addViewContainer, clFilter,
          clHeader, clSearch, edtSearch, fmBack, ivBack, ivCancel, ivNoData, ivSearch, rvS3Files,
          tvBackup, tvMsg, tvRemote, tvSearch);
    }
    // Turns the numeric id into its package:type/entry name, e.g. a missing rv_s3_files shows that
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException naming the view, never as a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
