/*
 * Holds typed references to the twenty views of the activity_received_file layout, so callers can
 * reach them without repeated findViewById calls. Callers either inflate the layout through one of
 * the two inflate overloads or pass an already inflated tree to bind. Both paths end in bind,
 * which looks up every required child by id in a fixed order and constructs the instance only when
 * all of them are found. Afterwards every field is final and non-null, and getRoot returns the top
 * LinearLayout for the caller to display.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

/**
 * Implementing ViewBinding lets shared code handle any binding through getRoot alone; instances
 * come only from bind, since the constructor is private.
 */
public final class ActivityReceivedFileBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot with the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final TextView allFragment;

  @NonNull
  public final TextView audioFragment;

  @NonNull
  public final TextView celebsFragment;

  @NonNull
  public final ImageView clFilter;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Typed as the carbon widget ConstraintLayout, not the androidx class used for clHeader, so code
   * must not cast one to the other.
   */
  @NonNull
  public final carbon.widget.ConstraintLayout clSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final TextView facesFragment;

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
  public final LinearLayout layTab;

  @NonNull
  public final TextView recentFragment;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSearch;

  private ActivityReceivedFileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull TextView allFragment,
      @NonNull TextView audioFragment, @NonNull TextView celebsFragment, @NonNull ImageView clFilter,
      @NonNull ConstraintLayout clHeader, @NonNull carbon.widget.ConstraintLayout clSearch,
      @NonNull EditText edtSearch, @NonNull TextView facesFragment, @NonNull FrameLayout fmBack,
      @NonNull ImageView ivBack, @NonNull ImageView ivCancel, @NonNull ImageView ivNoData,
      @NonNull ImageView ivSearch, @NonNull LinearLayout layTab, @NonNull TextView recentFragment,
      @NonNull RecyclerView rvFile, @NonNull TextView tvHeader, @NonNull TextView tvMsg,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.allFragment = allFragment;
    this.audioFragment = audioFragment;
    this.celebsFragment = celebsFragment;
    this.clFilter = clFilter;
    this.clHeader = clHeader;
    this.clSearch = clSearch;
    this.edtSearch = edtSearch;
    this.facesFragment = facesFragment;
    this.fmBack = fmBack;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivNoData = ivNoData;
    this.ivSearch = ivSearch;
    this.layTab = layTab;
    this.recentFragment = recentFragment;
    this.rvFile = rvFile;
    this.tvHeader = tvHeader;
    this.tvMsg = tvMsg;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-derived layout
    // params; the caller must place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true: with attachToRoot false LayoutInflater
    // returns the inflated root itself rather than the parent, while parent still supplies
    // matching layout params, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_received_file, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here,
    // despite the @Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivedFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Labeled block: each break skips the return and lands on the error path, so reaching the
    // return means all twenty lookups succeeded.
    missingId: {
      id = R.id.addViewContainer;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when no view has the id or the root is not a ViewGroup.
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      id = R.id.all_fragment;
      TextView allFragment = ViewBindings.findChildViewById(rootView, id);
      if (allFragment == null) {
        break missingId;
      }

      id = R.id.audio_fragment;
      TextView audioFragment = ViewBindings.findChildViewById(rootView, id);
      if (audioFragment == null) {
        break missingId;
      }

      id = R.id.celebs_fragment;
      TextView celebsFragment = ViewBindings.findChildViewById(rootView, id);
      if (celebsFragment == null) {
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

      id = R.id.faces_fragment;
      TextView facesFragment = ViewBindings.findChildViewById(rootView, id);
      if (facesFragment == null) {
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

      // This id is read from a separately qualified R class, unlike its neighbours; the lookup
      // succeeds only if that constant matches the id the inflated layout actually uses.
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

      id = R.id.lay_tab;
      LinearLayout layTab = ViewBindings.findChildViewById(rootView, id);
      if (layTab == null) {
        break missingId;
      }

      id = R.id.recent_fragment;
      TextView recentFragment = ViewBindings.findChildViewById(rootView, id);
      if (recentFragment == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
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

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException here
      // instead of the NullPointerException below.
      return new ActivityReceivedFileBinding((LinearLayout) rootView, addViewContainer, allFragment,
          audioFragment, celebsFragment, clFilter, clHeader, clSearch, edtSearch, facesFragment,
          fmBack, ivBack, ivCancel, ivNoData, ivSearch, layTab, recentFragment, rvFile, tvHeader,
          tvMsg, tvSearch);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // missing view unambiguously; it throws Resources.NotFoundException if the id cannot be
    // resolved at all.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as a partial binding, so callers either get every view
    // or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
