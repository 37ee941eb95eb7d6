/*
 * Binds image_item, a CardView holding an ImageView and a CheckBox, to typed fields. The inflate
 * overloads build the tree and delegate to bind. bind finds bucket_image and circle by id but
 * takes bucketItem directly from the root, so bucketItem and getRoot() return the same CardView. A
 * missing bucket_image or circle ends bind with a NullPointerException naming that id.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bucketImage;

  @NonNull
  public final CardView bucketItem;

  @NonNull
  public final CheckBox circle;

  /**
   * Private; bind passes the root twice, once as rootView and once as bucketItem.
   */
  private ImageItemBinding(@NonNull CardView rootView, @NonNull ImageView bucketImage,
      @NonNull CardView bucketItem, @NonNull CheckBox circle) {
    this.rootView = rootView;
    this.bucketImage = bucketImage;
    this.bucketItem = bucketItem;
    this.circle = circle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent only sets layout params, and
    // attachToParent true needs that parent for addView.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bucket_image;
      ImageView bucketImage = ViewBindings.findChildViewById(rootView, id);
      if (bucketImage == null) {
        break missingId;
      }

      // No lookup or break for this one: the root itself carries bucket_item, and id is left
      // unchanged. A root that is not a CardView throws ClassCastException here, before circle is
      // searched.
      CardView bucketItem = (CardView) rootView;

      id = R.id.circle;
      CheckBox circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      return new ImageItemBinding((CardView) rootView, bucketImage, bucketItem, circle);
    }
    // Reached only via a break, so id holds bucket_image or circle, whichever was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
