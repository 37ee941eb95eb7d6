/*
 * Keeps typed references to the views of the row_custom_music layout so a caller can fill one row
 * without repeated view lookups. Both inflate overloads build the view tree and hand its root to
 * bind, which a caller can also use directly on a root inflated elsewhere. bind resolves every
 * required child in a fixed order before it calls the private constructor, so an instance exists
 * only when all of its public fields are non-null.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class RowCustomMusicBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it, and musicLayout refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final CheckBox musicCheckBox;

  @NonNull
  public final LinearLayout musicLayout;

  @NonNull
  public final TextView musicLenght;

  @NonNull
  public final TextView musicSize;

  @NonNull
  public final ImageView musicThumb;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final RelativeLayout parentRelativeLayout;

  private RowCustomMusicBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout linearLayout, @NonNull CheckBox musicCheckBox,
      @NonNull LinearLayout musicLayout, @NonNull TextView musicLenght,
      @NonNull TextView musicSize, @NonNull ImageView musicThumb, @NonNull TextView musicTitle,
      @NonNull RelativeLayout parentRelativeLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.musicCheckBox = musicCheckBox;
    this.musicLayout = musicLayout;
    this.musicLenght = musicLenght;
    this.musicSize = musicSize;
    this.musicThumb = musicThumb;
    this.musicTitle = musicTitle;
    this.parentRelativeLayout = parentRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any parent
   * type and the root stays detached.
   */
  @NonNull
  public static RowCustomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout parameters of the parent's type;
   * attaching is left to the explicit addView below, which appends the root as the parent's last
   * child.
   */
  @NonNull
  public static RowCustomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing resource. If
    // music_size is absent, the break after its lookup leaves id equal to R.id.music_size, and the
    // later lookups never run.
    missingId: {
      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.musicCheckBox;
      CheckBox musicCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (musicCheckBox == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root's own layout
      // is taken by casting. A root of another class throws ClassCastException here, after
      // linearLayout and musicCheckBox were already found.
      LinearLayout musicLayout = (LinearLayout) rootView;

      id = R.id.music_lenght;
      TextView musicLenght = ViewBindings.findChildViewById(rootView, id);
      if (musicLenght == null) {
        break missingId;
      }

      id = R.id.music_size;
      TextView musicSize = ViewBindings.findChildViewById(rootView, id);
      if (musicSize == null) {
        break missingId;
      }

      id = R.id.music_thumb;
      ImageView musicThumb = ViewBindings.findChildViewById(rootView, id);
      if (musicThumb == null) {
        break missingId;
      }

      id = R.id.music_title;
      TextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.parentRelativeLayout;
      RelativeLayout parentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentRelativeLayout == null) {
        break missingId;
      }

      return new RowCustomMusicBinding((LinearLayout) rootView, linearLayout, musicCheckBox,
          musicLayout, musicLenght, musicSize, musicThumb, musicTitle, parentRelativeLayout);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
