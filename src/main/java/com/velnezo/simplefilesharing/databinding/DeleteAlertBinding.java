/*
 * Binds the confirmation layout R.layout.delete_alert, giving typed access to its two
 * MaterialButtons, a Lottie animation view, a header label and two container layouts. inflate
 * builds the layout and passes it to bind, which looks up six children in order and throws
 * NullPointerException naming the first one missing. A returned instance has every child set, with
 * the root cast to the androidx ConstraintLayout.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velnezo.simplefilesharing.R;
import com.google.android.material.button.MaterialButton;

public final class DeleteAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton; the matching btnyes sits beside it, and both are required.
   */
  @NonNull
  public final MaterialButton btnno;

  @NonNull
  public final MaterialButton btnyes;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Despite the name, this is a LottieAnimationView rather than a text or container view.
   */
  @NonNull
  public final LottieAnimationView content;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DeleteAlertBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnno,
      @NonNull MaterialButton btnyes, @NonNull ConstraintLayout constraintLayout5,
      @NonNull LottieAnimationView content, @NonNull TextView header,
      @NonNull LinearLayout linearLayout5) {
    this.rootView = rootView;
    this.btnno = btnno;
    this.btnyes = btnyes;
    this.constraintLayout5 = constraintLayout5;
    this.content = content;
    this.header = header;
    this.linearLayout5 = linearLayout5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.delete_alert, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAlertBinding bind(@NonNull View rootView) {
    int id;
    // Searches run btnno, btnyes, constraintLayout5, content, header, linearLayout5; id holds
    // whichever one failed first when the block is left.
    missingId: {
      id = R.id.btnno;
      MaterialButton btnno = ViewBindings.findChildViewById(rootView, id);
      if (btnno == null) {
        break missingId;
      }

      id = R.id.btnyes;
      MaterialButton btnyes = ViewBindings.findChildViewById(rootView, id);
      if (btnyes == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.content;
      LottieAnimationView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new DeleteAlertBinding((ConstraintLayout) rootView, btnno, btnyes, constraintLayout5,
          content, header, linearLayout5);
    }
    // Builds the message from the resource name of the failed ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
