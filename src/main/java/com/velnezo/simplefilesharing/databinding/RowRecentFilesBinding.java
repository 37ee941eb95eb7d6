/*
 * Binds the row_recent_files layout to typed fields, including a TagContainerLayout from the
 * imported tag library and a FrameLayout named fmRenameDelete. The inflate overloads build the
 * view tree and call bind, which resolves each child in a fixed order. bind throws a
 * NullPointerException naming the first missing id and otherwise builds the binding. The root is a
 * carbon.widget ConstraintLayout, exposed both through getRoot and through constMain.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;

import co.lujun.androidtagview.TagContainerLayout;

import com.velnezo.simplefilesharing.R;

public final class RowRecentFilesBinding implements ViewBinding {
  /**
   * Its type is the imported carbon.widget.ConstraintLayout, so the casts in bind require the
   * layout's root to be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDownloadPinned;

  @NonNull
  public final ConstraintLayout constMain;

  @NonNull
  public final FrameLayout fmRenameDelete;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed to the tag library's container; bind casts whatever view carries the tagcontainerLayout
   * id to this class on assignment.
   */
  @NonNull
  public final TagContainerLayout tagcontainerLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvFileSize;

  private RowRecentFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDownloadPinned, @NonNull ConstraintLayout constMain,
      @NonNull FrameLayout fmRenameDelete, @NonNull ImageView ivFile, @NonNull ImageView ivMore,
      @NonNull TagContainerLayout tagcontainerLayout, @NonNull TextView tvDate,
      @NonNull TextView tvFile, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.cbDownloadPinned = cbDownloadPinned;
    this.constMain = constMain;
    this.fmRenameDelete = fmRenameDelete;
    this.ivFile = ivFile;
    this.ivMore = ivMore;
    this.tagcontainerLayout = tagcontainerLayout;
    this.tvDate = tvDate;
    this.tvFile = tvFile;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach false gives the root layout parameters for that
   * parent and leaves attachment to the addView below.
   */
  @NonNull
  public static RowRecentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_recent_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecentFilesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null from any lookup breaks here with id still naming that child. If fm_rename_delete is
    // missing, the break comes after cb_download_pinned was found and the root was already cast.
    missingId: {
      id = com.smartswitch.simple.file.share.transfer.R.id.cb_download_pinned;
      CheckBox cbDownloadPinned = ViewBindings.findChildViewById(rootView, id);
      if (cbDownloadPinned == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast directly. A root of
      // another class throws ClassCastException here, after the checkbox lookup succeeded.
      ConstraintLayout constMain = (ConstraintLayout) rootView;

      id = com.smartswitch.simple.file.share.transfer.R.id.fm_rename_delete;
      FrameLayout fmRenameDelete = ViewBindings.findChildViewById(rootView, id);
      if (fmRenameDelete == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      // iv_more and tagcontainerLayout use this package's R class, while the other ids use the
      // fully qualified one; getResourceName still reports whichever id was last assigned.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tagcontainerLayout;
      TagContainerLayout tagcontainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagcontainerLayout == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      return new RowRecentFilesBinding((ConstraintLayout) rootView, cbDownloadPinned, constMain,
          fmRenameDelete, ivFile, ivMore, tagcontainerLayout, tvDate, tvFile, tvFileSize);
    }
    // getResourceName converts the failing id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
