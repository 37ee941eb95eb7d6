/*
 * Exposes the search bar, the filter and cancel icons, the empty-state image and message, and the
 * recent-files RecyclerView of the fragment layout, under a ConstraintLayout root. Inflation
 * passes the new root to bind, which looks up nine children in order. The tenth field is not
 * looked up but taken from the root itself. Any missing child aborts bind with a
 * NullPointerException naming its resource, so a returned binding has every field set.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class FragmentAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clFilter;

  /**
   * This is a Carbon ConstraintLayout, written fully qualified because the AndroidX
   * ConstraintLayout holds the short name in this file.
   */
  @NonNull
  public final carbon.widget.ConstraintLayout clSearch;

  /**
   * Points to the same object as rootView rather than to a separate child.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvRecentFiles;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSearch;

  private FragmentAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clFilter,
      @NonNull carbon.widget.ConstraintLayout clSearch, @NonNull ConstraintLayout drawerLayout,
      @NonNull EditText edtSearch, @NonNull ImageView ivCancel, @NonNull ImageView ivNoData,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvRecentFiles, @NonNull TextView tvMsg,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clFilter = clFilter;
    this.clSearch = clSearch;
    this.drawerLayout = drawerLayout;
    this.edtSearch = edtSearch;
    this.ivCancel = ivCancel;
    this.ivNoData = ivNoData;
    this.ivSearch = ivSearch;
    this.rvRecentFiles = rvRecentFiles;
    this.tvMsg = tvMsg;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_filter;
      ImageView clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.cl_search;
      carbon.widget.ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      // The root itself is reused here rather than looked up, since findChildViewById searches
      // only below rootView. No null check is needed, and id keeps the previous value because no
      // lookup occurs.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // This id and the one for tvMsg come from a different R class than the imported one. Each
      // must still match an id present in the inflated layout.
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

      id = R.id.rv_recent_files;
      // rvRecentFiles is only found here. Setting its adapter and layout manager is left to the
      // code that holds this binding.
      RecyclerView rvRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentFiles == null) {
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

      // The root is passed twice, once as rootView and once as drawerLayout, so getRoot() and
      // drawerLayout return the same view.
      return new FragmentAllBinding((ConstraintLayout) rootView, clFilter, clSearch, drawerLayout,
          edtSearch, ivCancel, ivNoData, ivSearch, rvRecentFiles, tvMsg, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
