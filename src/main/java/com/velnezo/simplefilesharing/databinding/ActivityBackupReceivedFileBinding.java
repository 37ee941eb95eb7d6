/*
 * Binds the activity_backup_received_file layout, whose root is a LinearLayout, to typed
 * references for 21 required child views. inflate builds the tree and calls bind. bind looks up
 * each view by id in a fixed order and returns a holder from the private constructor only when
 * every lookup succeeds. The first absent id stops the search and is reported through a
 * NullPointerException. Two lookups take their ids from the R class in
 * com.smartswitch.simple.file.share.transfer, while the rest use the app's own R.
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

public final class ActivityBackupReceivedFileBinding implements ViewBinding {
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

  /**
   * Held as an ImageView despite the cl prefix, which clHeader and clSearch use for layouts.
   */
  @NonNull
  public final ImageView clFilter;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Fully qualified because the imported androidx ConstraintLayout already claims the short name;
   * clHeader and clSearch are different classes.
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
  public final TextView tvBackup;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private so the only way in is bind, which passes every view already checked non-null; the
   * argument order must match the call in bind.
   */
  private ActivityBackupReceivedFileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull TextView allFragment,
      @NonNull TextView audioFragment, @NonNull TextView celebsFragment,
      @NonNull ImageView clFilter, @NonNull ConstraintLayout clHeader,
      @NonNull carbon.widget.ConstraintLayout clSearch, @NonNull EditText edtSearch,
      @NonNull TextView facesFragment, @NonNull FrameLayout fmBack, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNoData, @NonNull ImageView ivSearch,
      @NonNull LinearLayout layTab, @NonNull TextView recentFragment, @NonNull RecyclerView rvFile,
      @NonNull TextView tvBackup, @NonNull TextView tvHeader, @NonNull TextView tvMsg,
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
    this.tvBackup = tvBackup;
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
  public static ActivityBackupReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_backup_received_file, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupReceivedFileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run top to bottom, so if several views are missing, only the earliest one in this
    // sequence is named.
    missingId: {
      id = R.id.addViewContainer;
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
      // The generic findChildViewById takes its type from this assignment, so a view of another
      // class under this id throws ClassCastException here instead of reaching the null check.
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

      // This id comes from com.smartswitch.simple.file.share.transfer.R, not the app's R imported
      // above; a view must carry that id value to be found.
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

      id = R.id.tv_backup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Like ivNoData, this id is read from that other package's R class.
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

      // Reached only after all 21 lookups returned non-null views.
      return new ActivityBackupReceivedFileBinding((LinearLayout) rootView, addViewContainer,
          allFragment, audioFragment, celebsFragment, clFilter, clHeader, clSearch, edtSearch,
          facesFragment, fmBack, ivBack, ivCancel, ivNoData, ivSearch, layTab, recentFragment,
          rvFile, tvBackup, tvHeader, tvMsg, tvSearch);
    }
    // id still holds the value set just before the failed lookup, so a missing rvFile gives text
    // ending in id/rv_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
