/*
 * Binds the subscription_pre_dialog layout, a RelativeLayout root holding one ImageView and six
 * TextViews. btnCancel and btnOk are among the TextViews, not Button widgets. inflate creates the
 * tree and passes the root to bind. bind looks up the seven ids in order and throws
 * NullPointerException naming the first one missing; otherwise it returns a binding whose fields
 * never change.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class SubscriptionPreDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so only TextView members are available through this field without a
   * cast.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView detailsPremiumPlan;

  @NonNull
  public final ImageView iconDialog;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlePremiumPlan;

  /**
   * Six of the seven child parameters are TextViews, so only position ties each argument to its
   * field. bind passes them in the order they are declared.
   */
  private SubscriptionPreDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView description,
      @NonNull TextView detailsPremiumPlan, @NonNull ImageView iconDialog, @NonNull TextView title,
      @NonNull TextView titlePremiumPlan) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.description = description;
    this.detailsPremiumPlan = detailsPremiumPlan;
    this.iconDialog = iconDialog;
    this.title = title;
    this.titlePremiumPlan = titlePremiumPlan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root that bind needs. Attaching on
    // request requires a non-null parent.
    View root = inflater.inflate(R.layout.subscription_pre_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPreDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run as btnCancel, btnOk, description, detailsPremiumPlan, iconDialog, title,
    // titlePremiumPlan. If both description and title are absent, description is reported, because
    // it is checked first.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsPremiumPlan;
      TextView detailsPremiumPlan = ViewBindings.findChildViewById(rootView, id);
      if (detailsPremiumPlan == null) {
        break missingId;
      }

      id = R.id.iconDialog;
      ImageView iconDialog = ViewBindings.findChildViewById(rootView, id);
      if (iconDialog == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePremiumPlan;
      TextView titlePremiumPlan = ViewBindings.findChildViewById(rootView, id);
      if (titlePremiumPlan == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed. The cast requires the given root to be a
      // RelativeLayout and otherwise throws ClassCastException.
      return new SubscriptionPreDialogBinding((RelativeLayout) rootView, btnCancel, btnOk,
          description, detailsPremiumPlan, iconDialog, title, titlePremiumPlan);
    }
    // id still holds the last id tried, for example R.id.iconDialog when the icon alone is
    // missing. getResourceName turns it into the readable entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
