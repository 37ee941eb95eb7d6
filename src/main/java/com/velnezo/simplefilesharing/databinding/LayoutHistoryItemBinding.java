/*
 * Binds the layout_history_item layout, a CardView root holding a text view and an image. inflate
 * builds the tree, and bind finds the two children by id and uses the root itself for parentView.
 * bind throws with the resource name of the first child it cannot find.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class LayoutHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView imageView2;

  /**
   * The root card itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final CardView parentView;

  private LayoutHistoryItemBinding(@NonNull CardView rootView, @NonNull TextView fileName,
      @NonNull ImageView imageView2, @NonNull CardView parentView) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.imageView2 = imageView2;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_history_item, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById looks only below it; a non-CardView root
      // throws ClassCastException here.
      CardView parentView = (CardView) rootView;

      return new LayoutHistoryItemBinding((CardView) rootView, fileName, imageView2, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
