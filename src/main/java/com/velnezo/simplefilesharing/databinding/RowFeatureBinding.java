/*
 * Binds the row_feature layout's root and its three children, two ImageViews and a TextView, to
 * typed fields. Both inflate overloads build the tree and defer to bind, which requires every
 * child and throws on the first one it cannot find.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.velnezo.simplefilesharing.R;

public final class RowFeatureBinding implements ViewBinding {
  /**
   * LinearLayout here is the imported carbon.widget class, not android.widget, so the root of
   * row_feature must be that class for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBasic;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final TextView tvFeature;

  private RowFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBasic,
      @NonNull ImageView ivPremium, @NonNull TextView tvFeature) {
    this.rootView = rootView;
    this.ivBasic = ivBasic;
    this.ivPremium = ivPremium;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The three lookups run in field order. If iv_premium is missing, id still holds its value at
    // the break, and the ivBasic already found is discarded.
    missingId: {
      id = com.smartswitch.simple.file.share.transfer.R.id.iv_basic;
      ImageView ivBasic = ViewBindings.findChildViewById(rootView, id);
      if (ivBasic == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root of another class
      // surfaces as ClassCastException rather than as the missing-view message.
      return new RowFeatureBinding((LinearLayout) rootView, ivBasic, ivPremium, tvFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
