/*
 * Binds the activity_auth layout to typed view references so callers avoid repeated id lookups.
 * Either inflate overload builds the view tree from R.layout.activity_auth and hands its root to
 * bind. bind looks up seven required child views by id in a fixed order and passes them, with the
 * root, to the private constructor. The result holds the found views in public final fields, and
 * getRoot returns the layout root. If any child is absent, bind throws a NullPointerException
 * naming the first missing id instead of returning a partly filled binding.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  /**
   * Held as a ConstraintLayout container rather than an ImageView, unlike ivSignIn.
   */
  @NonNull
  public final ConstraintLayout ivGmailLogin;

  @NonNull
  public final ConstraintLayout ivGuestLogin;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final TextView tvAutoBackup;

  @NonNull
  public final TextView tvSignIn;

  /**
   * Private so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ConstraintLayout ivGmailLogin,
      @NonNull ConstraintLayout ivGuestLogin, @NonNull ImageView ivSignIn,
      @NonNull TextView tvAutoBackup, @NonNull TextView tvSignIn) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivGmailLogin = ivGmailLogin;
    this.ivGuestLogin = ivGuestLogin;
    this.ivSignIn = ivSignIn;
    this.tvAutoBackup = tvAutoBackup;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root itself; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup skip the constructor call and fall through to the
    // error path with id still set.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_gmail_login;
      ConstraintLayout ivGmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGmailLogin == null) {
        break missingId;
      }

      id = R.id.iv_guest_login;
      ConstraintLayout ivGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestLogin == null) {
        break missingId;
      }

      id = R.id.iv_sign_in;
      ImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.tv_auto_backup;
      TextView tvAutoBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBackup == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityAuthBinding((ConstraintLayout) rootView, imageView4, imageView5,
          ivGmailLogin, ivGuestLogin, ivSignIn, tvAutoBackup, tvSignIn);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_sign_in yields a
    // message ending in id/tv_sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
