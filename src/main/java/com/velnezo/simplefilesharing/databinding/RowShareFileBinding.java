/*
 * Binds the row_share_file layout to typed fields for a checkbox, a FrameLayout, two image views
 * and three text views. The inflate overloads create the tree and pass its root to bind, which
 * looks up each child in order. bind throws a NullPointerException naming the first missing child
 * and otherwise returns a binding whose fields are all set.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

import com.velnezo.simplefilesharing.R;

public final class RowShareFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPinned;

  @NonNull
  public final FrameLayout fmMore;

  /**
   * ImageView in this file means the imported carbon.widget.ImageView; the view with id iv_file
   * must be that class, or the assignment in bind fails.
   */
  @NonNull
  public final ImageView ivFile;

  /**
   * Written fully qualified because the carbon import takes the simple name ImageView; this field
   * is the platform ImageView.
   */
  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvSize;

  private RowShareFileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPinned,
      @NonNull FrameLayout fmMore, @NonNull ImageView ivFile,
      @NonNull android.widget.ImageView ivMore, @NonNull TextView tvDate, @NonNull TextView tvFile,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbPinned = cbPinned;
    this.fmMore = fmMore;
    this.ivFile = ivFile;
    this.ivMore = ivMore;
    this.tvDate = tvDate;
    this.tvFile = tvFile;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShareFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, but the root is appended to it only by
   * addView, and only when attachToParent is true.
   */
  @NonNull
  public static RowShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_share_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShareFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup's generic return is cast to the local's declared type on assignment. A child
    // with the right id but another class therefore throws ClassCastException instead of taking
    // the missing-view path.
    missingId: {
      id = com.smartswitch.simple.file.share.transfer.R.id.cb_pinned;
      CheckBox cbPinned = ViewBindings.findChildViewById(rootView, id);
      if (cbPinned == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.fm_more;
      FrameLayout fmMore = ViewBindings.findChildViewById(rootView, id);
      if (fmMore == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_more;
      android.widget.ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast to the carbon ConstraintLayout only here, after all seven children were
      // found.
      return new RowShareFileBinding((ConstraintLayout) rootView, cbPinned, fmMore, ivFile, ivMore,
          tvDate, tvFile, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
