/*
 * Binds the fragment layout it inflates: a select-all checkbox and its container, the
 * selected-count text, the music RecyclerView, an empty-state container and a RelativeLayout, all
 * under a ConstraintLayout root. Both inflate overloads funnel into bind. bind resolves the six
 * children in field order and returns a binding only if all are found; otherwise it throws with
 * the resource name of the first missing one.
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

public final class FragmentAudio2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cbLayout;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final RecyclerView musicRecycler;

  @NonNull
  public final LinearLayout noItem;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvSelectedCount;

  private FragmentAudio2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cbLayout,
      @NonNull CheckBox cbSelectAll, @NonNull RecyclerView musicRecycler,
      @NonNull LinearLayout noItem, @NonNull RelativeLayout rlLayout,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.cbLayout = cbLayout;
    this.cbSelectAll = cbSelectAll;
    this.musicRecycler = musicRecycler;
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
  public static FragmentAudio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false means the root receives layout params for parent's type without
    // being added. The next lines add it only on request.
    View root = inflater.inflate(R.layout.fragment_audio2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudio2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Four of the six ids, this one included, are read from a different R class than the
      // imported one. The lookups behave the same, but each id must exist in the inflated layout.
      id = com.smartswitch.simple.file.share.transfer.R.id.cb_layout;
      LinearLayout cbLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbLayout == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.cb_select_all;
      // The found view is cast to CheckBox at this assignment, so changing the widget type in the
      // layout breaks binding with a ClassCastException.
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.music_recycler;
      RecyclerView musicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (musicRecycler == null) {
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

      return new FragmentAudio2Binding((ConstraintLayout) rootView, cbLayout, cbSelectAll,
          musicRecycler, noItem, rlLayout, tvSelectedCount);
    }
    // This is reached only by a break, so id holds the failing lookup's identifier. For example,
    // if no_item is missing, id is its value and the message names no_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
