/*
 * Exposes the views of the activity_main_splash layout as ten typed fields, one of them a nested
 * NativeAdBinding, plus the ConstraintLayout root. inflate creates the layout from the resource
 * and passes it to bind, and bind also accepts a view tree the caller already has. bind resolves
 * every id in order, turns the nativeMediumAdViewContent view into its own binding, and throws on
 * the first id it cannot find. All ids here come from the imported R class.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ActivityMainSplashBinding implements ViewBinding {
  /**
   * The view given to bind; private, returned by getRoot, and required to be a ConstraintLayout by
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final FrameLayout nativeMedium;

  /**
   * A nested binding built from the view found at nativeMediumAdViewContent, so the included
   * layout's children are accessed through this object.
   */
  @NonNull
  public final NativeAdBinding nativeMediumAdViewContent;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so only bind creates instances, after confirming every view is present and building
   * the nested binding.
   */
  private ActivityMainSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetStarted, @NonNull ImageView ivIllustration,
      @NonNull FrameLayout nativeMedium, @NonNull NativeAdBinding nativeMediumAdViewContent,
      @NonNull ProgressBar progressbar, @NonNull TextView textView10, @NonNull TextView textView12,
      @NonNull TextView tvAppName, @NonNull TextView tvPrivacy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.ivIllustration = ivIllustration;
    this.nativeMedium = nativeMedium;
    this.nativeMediumAdViewContent = nativeMediumAdViewContent;
    this.progressbar = progressbar;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.tvAppName = tvAppName;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSplashBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each id is stored before its lookup, so breaking out leaves the failing id ready for the
    // error message below.
    missingId: {
      id = R.id.btn_get_started;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.nativeMedium;
      FrameLayout nativeMedium = ViewBindings.findChildViewById(rootView, id);
      if (nativeMedium == null) {
        break missingId;
      }

      id = R.id.nativeMediumAdViewContent;
      // Read as a plain View; its children are bound by NativeAdBinding.bind on the next line
      // rather than here.
      View nativeMediumAdViewContent = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediumAdViewContent == null) {
        break missingId;
      }
      // Only reached with a non-null view, and it runs before progressbar and the later text views
      // are looked up.
      NativeAdBinding binding_nativeMediumAdViewContent = NativeAdBinding.bind(nativeMediumAdViewContent);

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; a root that is not a ConstraintLayout throws
      // a ClassCastException here.
      return new ActivityMainSplashBinding((ConstraintLayout) rootView, btnGetStarted,
          ivIllustration, nativeMedium, binding_nativeMediumAdViewContent, progressbar, textView10,
          textView12, tvAppName, tvPrivacy, tvVersion);
    }
    // Only a break gets here. If, say, tv_privacy is absent, the message ends with the
    // package-qualified name id/tv_privacy, and a nameless id makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
