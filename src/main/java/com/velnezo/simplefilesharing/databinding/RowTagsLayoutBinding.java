/*
 * Binds the row_tags_layout layout, a carbon.widget ConstraintLayout root with an ImageView, two
 * FrameLayouts and a TextView, to typed fields. inflate builds the tree and calls bind, which
 * requires all four children and throws on the first one missing.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;

import com.velnezo.simplefilesharing.R;

public final class RowTagsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A carbon.widget.ImageView, as imported; the view with id color_iv must be that class.
   */
  @NonNull
  public final ImageView colorIv;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final FrameLayout edit;

  @NonNull
  public final TextView tagName;

  private RowTagsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colorIv,
      @NonNull FrameLayout delete, @NonNull FrameLayout edit, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.colorIv = colorIv;
    this.delete = delete;
    this.edit = edit;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTagsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is always passed so the root's layout parameters match it. When attachToParent is
   * true, the root is then appended to the parent after inflation.
   */
  @NonNull
  public static RowTagsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_tags_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTagsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run color_iv, delete, edit, tag_name. If edit is missing, id holds R.id.edit at the
    // break, and tag_name is never searched.
    missingId: {
      id = R.id.color_iv;
      ImageView colorIv = ViewBindings.findChildViewById(rootView, id);
      if (colorIv == null) {
        break missingId;
      }

      id = R.id.delete;
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      FrameLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not the carbon ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new RowTagsLayoutBinding((ConstraintLayout) rootView, colorIv, delete, edit, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
