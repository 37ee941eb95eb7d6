/*
 * Gives typed access to the views of the row_custom_video layout, whose row holds a CardView, a
 * checkbox, an image and three text views. The two inflate overloads build the tree from the
 * layout resource and pass its root to bind; bind can also be called directly on a root inflated
 * elsewhere. An instance is built only after every child has been found, so none of its public
 * fields is null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class RowCustomVideoBinding implements ViewBinding {
  /**
   * Same object as videosLayout; both come from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RelativeLayout parentRelativeLayout;

  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final CardView videosCard;

  @NonNull
  public final CheckBox videosCheckbox;

  @NonNull
  public final LinearLayout videosLayout;

  @NonNull
  public final TextView videosLenght;

  @NonNull
  public final TextView videosSize;

  @NonNull
  public final TextView videosTitle;

  private RowCustomVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout linearLayout, @NonNull RelativeLayout parentRelativeLayout,
      @NonNull ImageView videoThumb, @NonNull CardView videosCard,
      @NonNull CheckBox videosCheckbox, @NonNull LinearLayout videosLayout,
      @NonNull TextView videosLenght, @NonNull TextView videosSize, @NonNull TextView videosTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.parentRelativeLayout = parentRelativeLayout;
    this.videoThumb = videoThumb;
    this.videosCard = videosCard;
    this.videosCheckbox = videosCheckbox;
    this.videosLayout = videosLayout;
    this.videosLenght = videosLenght;
    this.videosSize = videosSize;
    this.videosTitle = videosTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root is not attached, and its layout_ attributes
   * get no parent-specific parameters.
   */
  @NonNull
  public static RowCustomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with attach false yields layout parameters that fit the parent
   * and leaves the decision to attachToParent; when it is true, the root is appended with addView.
   */
  @NonNull
  public static RowCustomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in this order, and the first null stops the rest. With videos_card missing,
    // id holds R.id.videos_card at the break, and videos_checkbox and the text views are never
    // looked up.
    missingId: {
      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.parentRelativeLayout;
      RelativeLayout parentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      id = R.id.videos_card;
      CardView videosCard = ViewBindings.findChildViewById(rootView, id);
      if (videosCard == null) {
        break missingId;
      }

      id = R.id.videos_checkbox;
      CheckBox videosCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (videosCheckbox == null) {
        break missingId;
      }

      // The root is taken by casting because findChildViewById searches only its descendants. This
      // cast comes after the videos_checkbox lookup, so a missing checkbox is reported before a
      // root of the wrong class fails with ClassCastException.
      LinearLayout videosLayout = (LinearLayout) rootView;

      id = R.id.videos_lenght;
      TextView videosLenght = ViewBindings.findChildViewById(rootView, id);
      if (videosLenght == null) {
        break missingId;
      }

      id = R.id.videos_size;
      TextView videosSize = ViewBindings.findChildViewById(rootView, id);
      if (videosSize == null) {
        break missingId;
      }

      id = R.id.videos_title;
      TextView videosTitle = ViewBindings.findChildViewById(rootView, id);
      if (videosTitle == null) {
        break missingId;
      }

      return new RowCustomVideoBinding((LinearLayout) rootView, linearLayout, parentRelativeLayout,
          videoThumb, videosCard, videosCheckbox, videosLayout, videosLenght, videosSize,
          videosTitle);
    }
    // Only the break path reaches here; the message carries the full resource name of the id that
    // was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
