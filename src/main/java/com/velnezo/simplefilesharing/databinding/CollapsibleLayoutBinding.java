/*
 * Binds R.layout.collapsible_layout, whose LinearLayout root doubles as the ads container and
 * which holds one FrameLayout child. inflate builds the layout and hands it to bind, which
 * requires only that child; the other reference is the root itself, so only the FrameLayout can
 * trigger the missing-view error.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class CollapsibleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final FrameLayout collapsibleBannerView;

  private CollapsibleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adsLayout,
      @NonNull FrameLayout collapsibleBannerView) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.collapsibleBannerView = collapsibleBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsibleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsibleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsible_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsibleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The root cannot be found by a child lookup, which searches only below the root, so it is
    // cast directly instead of being looked up.
    missingId: {
      // The root view itself serves as the ads layout.
      LinearLayout adsLayout = (LinearLayout) rootView;

      // The only lookup, so a failure always reports collapsibleBannerView.
      id = R.id.collapsibleBannerView;
      FrameLayout collapsibleBannerView = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleBannerView == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot and adsLayout return one view.
      return new CollapsibleLayoutBinding((LinearLayout) rootView, adsLayout,
          collapsibleBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
