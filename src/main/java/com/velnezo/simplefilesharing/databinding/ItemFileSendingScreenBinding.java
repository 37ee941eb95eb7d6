/*
 * Binds the item_file_sending_screen layout, a CardView root holding an inner CardView, two text
 * views and two images. inflate creates the tree, and bind resolves each child by id into final
 * fields. bind throws as soon as one child is missing, so a returned binding always has every
 * view.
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

public final class ItemFileSendingScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A CardView nested inside the root and found by id, distinct from main, which is the root card.
   */
  @NonNull
  public final CardView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemSize;

  @NonNull
  public final ImageView itemsImage;

  @NonNull
  public final CardView main;

  @NonNull
  public final ImageView status;

  private ItemFileSendingScreenBinding(@NonNull CardView rootView, @NonNull CardView itemImage,
      @NonNull TextView itemName, @NonNull TextView itemSize, @NonNull ImageView itemsImage,
      @NonNull CardView main, @NonNull ImageView status) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemSize = itemSize;
    this.itemsImage = itemsImage;
    this.main = main;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileSendingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileSendingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attaching, when asked, is done on
    // the next lines.
    View root = inflater.inflate(R.layout.item_file_sending_screen, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileSendingScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.item_image;
      CardView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_size;
      TextView itemSize = ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      id = R.id.items_image;
      ImageView itemsImage = ViewBindings.findChildViewById(rootView, id);
      if (itemsImage == null) {
        break missingId;
      }

      // The root cast comes before the status lookup. A root that is not a CardView therefore
      // throws ClassCastException even when status is also missing, and the missing-id message is
      // never reached.
      CardView main = (CardView) rootView;

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemFileSendingScreenBinding((CardView) rootView, itemImage, itemName, itemSize,
          itemsImage, main, status);
    }
    // id holds the first id that was not found; getResourceName turns it into its qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
