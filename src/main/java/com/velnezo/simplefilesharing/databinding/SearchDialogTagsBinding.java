/*
 * Wraps the search_dialog_tags layout so callers get typed references to its eleven child views
 * plus the RelativeLayout root. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up every required id in a fixed order and throws on the first one that is
 * absent. All fields are final and set once by the private constructor, so a binding can only be
 * obtained through inflate or bind.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.velnezo.simplefilesharing.R;

public final class SearchDialogTagsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText editTagName;

  @NonNull
  public final LinearLayout linearLayoutRecycler;

  @NonNull
  public final LinearLayout linearLayoutTags;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final android.widget.TextView noResultTextview;

  @NonNull
  public final RelativeLayout noResultTextviewLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView searchImageview;

  @NonNull
  public final TagContainerLayout tagcontainerLayout;

  private SearchDialogTagsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClear,
      @NonNull TextView btnOk, @NonNull EditText editTagName,
      @NonNull LinearLayout linearLayoutRecycler, @NonNull LinearLayout linearLayoutTags,
      @NonNull RelativeLayout mainlayout, @NonNull android.widget.TextView noResultTextview,
      @NonNull RelativeLayout noResultTextviewLayout, @NonNull RecyclerView recyclerview,
      @NonNull ImageView searchImageview, @NonNull TagContainerLayout tagcontainerLayout) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnOk = btnOk;
    this.editTagName = editTagName;
    this.linearLayoutRecycler = linearLayoutRecycler;
    this.linearLayoutTags = linearLayoutTags;
    this.mainlayout = mainlayout;
    this.noResultTextview = noResultTextview;
    this.noResultTextviewLayout = noResultTextviewLayout;
    this.recyclerview = recyclerview;
    this.searchImageview = searchImageview;
    this.tagcontainerLayout = tagcontainerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the return value the inflated root. With
    // true, LayoutInflater returns the parent instead, and bind would then search the wrong view.
    // The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.search_dialog_tags, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so after a break the variable names exactly the
    // view that failed. Views found earlier are simply dropped.
    missingId: {
      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.editTagName;
      EditText editTagName = ViewBindings.findChildViewById(rootView, id);
      if (editTagName == null) {
        break missingId;
      }

      id = R.id.linearLayoutRecycler;
      LinearLayout linearLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.linearLayoutTags;
      LinearLayout linearLayoutTags = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTags == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.noResultTextview;
      android.widget.TextView noResultTextview = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tagcontainerLayout;
      TagContainerLayout tagcontainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagcontainerLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. Several parameters share a type (two
      // LinearLayouts, two RelativeLayouts), so a swapped argument would still compile; keep the
      // order matching the constructor.
      return new SearchDialogTagsBinding((RelativeLayout) rootView, btnClear, btnOk, editTagName,
          linearLayoutRecycler, linearLayoutTags, mainlayout, noResultTextview,
          noResultTextviewLayout, recyclerview, searchImageview, tagcontainerLayout);
    }
    // Converts the numeric id to its resource name in the form package:id/entry. For example, a
    // layout lacking editTagName fails here with a name ending in id/editTagName, after btnClear
    // and btnOk were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null makes a layout that does not match this binding
    // surface at bind time instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
