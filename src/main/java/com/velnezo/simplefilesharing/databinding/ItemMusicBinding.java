/*
 * Binds the item_music layout, a CardView root holding a check box, two text views, an image, a
 * linear layout and a ConstraintLayout. inflate builds the tree, optionally adds it to a parent,
 * and hands the root to bind. bind checks the children in a fixed order and either returns a
 * binding with every field set or throws, naming the first missing id.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CardView main;

  @NonNull
  public final CheckBox musicCheck;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView musicSize;

  /**
   * A ConstraintLayout child with the id parent, unrelated to the parent ViewGroup that inflate
   * receives.
   */
  @NonNull
  public final ConstraintLayout parent;

  private ItemMusicBinding(@NonNull CardView rootView, @NonNull ImageView imageView11,
      @NonNull LinearLayout linearLayout, @NonNull CardView main, @NonNull CheckBox musicCheck,
      @NonNull TextView musicName, @NonNull TextView musicSize, @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.linearLayout = linearLayout;
    this.main = main;
    this.musicCheck = musicCheck;
    this.musicName = musicName;
    this.musicSize = musicSize;
    this.parent = parent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no container layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, so bind can cast it to
    // CardView.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // main is the root, not a child, because findChildViewById looks only below rootView. This
      // cast runs before music_check is searched, so a wrong root type fails first.
      CardView main = (CardView) rootView;

      id = R.id.music_check;
      // The result is cast to CheckBox on assignment, so a view of another type with this id
      // throws ClassCastException rather than breaking out.
      CheckBox musicCheck = ViewBindings.findChildViewById(rootView, id);
      if (musicCheck == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_size;
      TextView musicSize = ViewBindings.findChildViewById(rootView, id);
      if (musicSize == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      return new ItemMusicBinding((CardView) rootView, imageView11, linearLayout, main, musicCheck,
          musicName, musicSize, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
