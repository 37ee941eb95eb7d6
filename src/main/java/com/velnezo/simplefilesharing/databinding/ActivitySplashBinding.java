/*
 * Inflates or wraps the activity_splash layout and exposes its root ConstraintLayout plus seven
 * child views as final public fields. The inflate methods inflate the layout and delegate to bind.
 * bind looks up each view by ID in order and either returns a complete binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout field; the parent.addView call in inflate is the ViewGroup method on the
   * caller's container and does not touch this field.
   */
  @NonNull
  public final FrameLayout addView;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private so instances exist only after bind has found every view, keeping all fields non-null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout addView,
      @NonNull ImageView ivIllustration, @NonNull ImageView ivNext, @NonNull ImageView ivShape,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvAppName, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.addView = addView;
    this.ivIllustration = ivIllustration;
    this.ivNext = ivNext;
    this.ivShape = ivShape;
    this.rlBottom = rlBottom;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater.inflate with attachToRoot false, so it only supplies
   * layout params; attaching, if requested, happens through addView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order inside the labeled block; the first null result breaks out
   * with id still set to the failing ID.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addView;
      FrameLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, addView, ivIllustration, ivNext,
          ivShape, rlBottom, tvAppName, tvDesc);
    }
    // Turns the failing numeric ID into its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
