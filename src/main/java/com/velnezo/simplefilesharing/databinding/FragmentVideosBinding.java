/*
 * Binds the fragment_videos layout to typed fields under a ConstraintLayout root. Its six children
 * are two LinearLayouts, a CheckBox, a RecyclerView, a RelativeLayout and a TextView. Both inflate
 * overloads produce the view tree and delegate to bind. bind checks cb_layout, cb_select_all,
 * galleryGridView, no_item, rl_layout and tv_selected_count in sequence and throws a
 * NullPointerException for the first missing one. The field set and lookup order are identical to
 * FragmentImagesBinding; only the inflated layout resource is different.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cbLayout;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final RecyclerView galleryGridView;

  @NonNull
  public final LinearLayout noItem;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Private, so construction goes through bind after each view has been found.
   */
  private FragmentVideosBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cbLayout,
      @NonNull CheckBox cbSelectAll, @NonNull RecyclerView galleryGridView,
      @NonNull LinearLayout noItem, @NonNull RelativeLayout rlLayout,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.cbLayout = cbLayout;
    this.cbSelectAll = cbSelectAll;
    this.galleryGridView = galleryGridView;
    this.noItem = noItem;
    this.rlLayout = rlLayout;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call, so a non-null parent only yields layout params.
    // When attachToParent is true, the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if the first four views exist but rl_layout does not, the break exits with id
    // holding rl_layout, and tv_selected_count is never searched for.
    missingId: {
      id = com.smartswitch.simple.file.share.transfer.R.id.cb_layout;
      LinearLayout cbLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbLayout == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.galleryGridView;
      RecyclerView galleryGridView = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridView == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.no_item;
      LinearLayout noItem = ViewBindings.findChildViewById(rootView, id);
      if (noItem == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; the arguments are passed in the
      // constructor's parameter order.
      return new FragmentVideosBinding((ConstraintLayout) rootView, cbLayout, cbSelectAll,
          galleryGridView, noItem, rlLayout, tvSelectedCount);
    }
    // Reached only through a break; the saved id is expanded to its resource name so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
