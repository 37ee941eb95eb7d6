/*
 * Holds typed references to the views of the assign-tag bottom sheet layout, so callers need no
 * repeated lookups. An instance comes from inflate, which builds
 * R.layout.assign_tag_bottom_sheet_dialog and passes it to bind, or from bind on a root that is
 * already inflated. bind resolves eight child views by ID in a fixed order and stops at the first
 * one absent, so a returned instance has every field set. All fields are final and never change
 * after construction.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class AssignTagBottomSheetDialogBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of another type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTagName;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final TextView noResultTextview;

  @NonNull
  public final RelativeLayout noResultTextviewLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView searchImageview;

  @NonNull
  public final TextView textview;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private AssignTagBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTagName, @NonNull ImageView ivDone, @NonNull RelativeLayout mainlayout,
      @NonNull TextView noResultTextview, @NonNull RelativeLayout noResultTextviewLayout,
      @NonNull RecyclerView recyclerview, @NonNull ImageView searchImageview,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.editTagName = editTagName;
    this.ivDone = ivDone;
    this.mainlayout = mainlayout;
    this.noResultTextview = noResultTextview;
    this.noResultTextviewLayout = noResultTextviewLayout;
    this.recyclerview = recyclerview;
    this.searchImageview = searchImageview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static AssignTagBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignTagBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attach is false
    // and done by hand below, because inflating with attach set would return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.assign_tag_bottom_sheet_dialog, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignTagBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so breaking out of this labeled block leaves id
    // holding the first missing view, which the lines after the block report.
    missingId: {
      id = R.id.editTagName;
      EditText editTagName = ViewBindings.findChildViewById(rootView, id);
      if (editTagName == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.noResultTextview;
      TextView noResultTextview = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextview == null) {
        break missingId;
      }

      id = R.id.noResultTextviewLayout;
      RelativeLayout noResultTextviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextviewLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchImageview;
      ImageView searchImageview = ViewBindings.findChildViewById(rootView, id);
      if (searchImageview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new AssignTagBottomSheetDialogBinding((LinearLayout) rootView, editTagName, ivDone,
          mainlayout, noResultTextview, noResultTextviewLayout, recyclerview, searchImageview,
          textview);
    }
    // getResourceName yields the full name in package:type/entry form, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
