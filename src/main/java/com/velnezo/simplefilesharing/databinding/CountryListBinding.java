/*
 * Binds the list row layout R.layout.country_list, giving typed access to its checkbox, selection
 * container, two AppCompat images, inner LinearLayout and title. inflate builds the row and calls
 * bind, which looks up six children in order and throws NullPointerException naming the first one
 * missing. A returned instance has all six children set and a root cast to LinearLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class CountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItem;

  /**
   * Despite the image-style name, this is a RelativeLayout container; bind's lookup is typed to
   * match.
   */
  @NonNull
  public final RelativeLayout ivSelected;

  @NonNull
  public final AppCompatImageView ivSelectedBlueFill;

  @NonNull
  public final AppCompatImageView ivThumb;

  /**
   * A LinearLayout despite its name, looked up as a child below the root.
   */
  @NonNull
  public final LinearLayout parentRelativeLayout;

  @NonNull
  public final TextView title;

  private CountryListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxItem,
      @NonNull RelativeLayout ivSelected, @NonNull AppCompatImageView ivSelectedBlueFill,
      @NonNull AppCompatImageView ivThumb, @NonNull LinearLayout parentRelativeLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.ivSelected = ivSelected;
    this.ivSelectedBlueFill = ivSelectedBlueFill;
    this.ivThumb = ivThumb;
    this.parentRelativeLayout = parentRelativeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below decides whether the row is
    // attached.
    View root = inflater.inflate(R.layout.country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that the error after the block names exactly the lookup that
    // failed.
    missingId: {
      id = R.id.checkboxItem;
      CheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      RelativeLayout ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivSelectedBlueFill;
      AppCompatImageView ivSelectedBlueFill = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBlueFill == null) {
        break missingId;
      }

      // Unlike the other IDs in this method, this one is read from another package's R class
      // rather than the one imported above; the error message still resolves it through the root's
      // resources.
      id = com.smartswitch.simple.file.share.transfer.R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.parentRelativeLayout;
      LinearLayout parentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new CountryListBinding((LinearLayout) rootView, checkboxItem, ivSelected,
          ivSelectedBlueFill, ivThumb, parentRelativeLayout, title);
    }
    // Converts the stored ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
