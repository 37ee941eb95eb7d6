/*
 * Inflates or wraps the activity_s3_files layout and exposes its root ConstraintLayout plus
 * nineteen child views as final public fields. Callers use one of the inflate methods, which
 * inflate the layout and hand the root to bind, or call bind directly on a root that is already
 * inflated. bind resolves every child by ID in a fixed order and either returns a fully populated
 * object or throws. As a result, a returned binding never holds a null field. Fields are assigned
 * once in the private constructor and never change afterwards.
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

public final class ActivityS3FilesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; bind casts the view it
   * receives to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clFilter;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Typed as the carbon library's ConstraintLayout rather than the androidx one used for clHeader;
   * the assignment in bind casts to this type, so the view under cl_search must be of this class.
   */
  @NonNull
  public final carbon.widget.ConstraintLayout clSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView fab1;

  @NonNull
  public final ImageView fab2;

  @NonNull
  public final FrameLayout fmBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDownloadedFile;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final RecyclerView rvS3Files;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvBackupFile;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private so instances come only from bind, which passes a non-null view for every parameter,
   * all found under the same root.
   */
  private ActivityS3FilesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clFilter,
      @NonNull ConstraintLayout clHeader, @NonNull carbon.widget.ConstraintLayout clSearch,
      @NonNull EditText edtSearch, @NonNull ImageView fab1, @NonNull ImageView fab2,
      @NonNull FrameLayout fmBack, @NonNull ImageView ivBack, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDownloadedFile, @NonNull ImageView ivNoData, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTrans, @NonNull RecyclerView rvS3Files, @NonNull TextView tvBackup,
      @NonNull TextView tvBackupFile, @NonNull TextView tvHeader, @NonNull TextView tvMsg,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clFilter = clFilter;
    this.clHeader = clHeader;
    this.clSearch = clSearch;
    this.edtSearch = edtSearch;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fmBack = fmBack;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivDownloadedFile = ivDownloadedFile;
    this.ivNoData = ivNoData;
    this.ivSearch = ivSearch;
    this.ivTrans = ivTrans;
    this.rvS3Files = rvS3Files;
    this.tvBackup = tvBackup;
    this.tvBackupFile = tvBackupFile;
    this.tvHeader = tvHeader;
    this.tvMsg = tvMsg;
    this.tvSearch = tvSearch;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityS3FilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater.inflate with attachToRoot false, so it only supplies layout
   * params for the root; attaching, when asked for, is done separately by addView before binding.
   */
  @NonNull
  public static ActivityS3FilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_s3_files, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in declaration order and stops at the first ID
   * that is not found. The labeled block lets every failed lookup jump to one shared error path
   * while id still holds the ID that failed.
   */
  @NonNull
  public static ActivityS3FilesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds exactly the ID whose view was
    // missing; earlier IDs are known to have been found.
    int id;
    missingId: {
      id = R.id.cl_filter;
      // ViewBindings.findChildViewById returns null rather than throwing when no view under the
      // root carries the ID, which is what each following null check relies on.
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

      id = R.id.fab1;
      ImageView fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      ImageView fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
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

      id = R.id.iv_downloaded_file;
      ImageView ivDownloadedFile = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadedFile == null) {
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

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_backup_file;
      TextView tvBackupFile = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupFile == null) {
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

      // Reached only when all nineteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivityS3FilesBinding((ConstraintLayout) rootView, clFilter, clHeader, clSearch,
          edtSearch, fab1, fab2, fmBack, ivBack, ivCancel, ivDownloadedFile, ivNoData, ivSearch,
          ivTrans, rvS3Files, tvBackup, tvBackupFile, tvHeader, tvMsg, tvSearch);
    }
    // getResourceName turns the numeric ID into its full resource name of the form
    // package:id/entry, so the message names the missing view; for example, if only tv_search were
    // absent, the name would end in id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
