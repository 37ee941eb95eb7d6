/*
 * Binds the single_contact_view layout, a RelativeLayout with one image and two text labels, into
 * three typed fields plus the root. The inflate overloads build the tree and delegate to bind.
 * bind checks ivContactImage, tvContactName and tvPhoneNumber in that order and throws
 * NullPointerException naming the first one absent.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class SingleContactViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivContactImage;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * tvContactName and tvPhoneNumber share a type, so swapping them in a call would compile
   * unnoticed; bind passes them in declaration order.
   */
  private SingleContactViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivContactImage, @NonNull TextView tvContactName,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivContactImage = ivContactImage;
    this.tvContactName = tvContactName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than the parent. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.single_contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleContactViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivContactImage;
      ImageView ivContactImage = ViewBindings.findChildViewById(rootView, id);
      if (ivContactImage == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout. Any other root type fails with
      // ClassCastException, not with the missing-view exception.
      return new SingleContactViewBinding((RelativeLayout) rootView, ivContactImage, tvContactName,
          tvPhoneNumber);
    }
    // For example, if tvContactName is missing, id was last set to R.id.tvContactName and the
    // message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
