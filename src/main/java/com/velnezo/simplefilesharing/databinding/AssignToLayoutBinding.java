/*
 * Binds one row layout, R.layout.assign_to_layout, holding a checkbox, a color image, a delete
 * container and a name label. inflate builds the row and passes it to bind, which finds the four
 * children by ID and throws NullPointerException naming the first one absent. The root and the
 * image use carbon.widget classes rather than the platform ones.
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

import com.velnezo.simplefilesharing.R;

public final class AssignToLayoutBinding implements ViewBinding {
  /**
   * A carbon.widget.ConstraintLayout, not the androidx one; bind casts the root to this type.
   */
  @NonNull
  private final carbon.widget.ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final carbon.widget.ImageView colorIv;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final TextView tagName;

  private AssignToLayoutBinding(@NonNull carbon.widget.ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull carbon.widget.ImageView colorIv,
      @NonNull FrameLayout delete, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.colorIv = colorIv;
    this.delete = delete;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public carbon.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignToLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignToLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, passing it here lets the row receive that parent's layout params
    // even if it is not attached.
    View root = inflater.inflate(R.layout.assign_to_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignToLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is checkbox, color_iv, delete, tag_name; this order decides which ID the error
    // reports when several are missing.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.color_iv;
      carbon.widget.ImageView colorIv = ViewBindings.findChildViewById(rootView, id);
      if (colorIv == null) {
        break missingId;
      }

      id = R.id.delete;
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a carbon
      // ConstraintLayout.
      return new AssignToLayoutBinding((carbon.widget.ConstraintLayout) rootView, checkbox, colorIv,
          delete, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
