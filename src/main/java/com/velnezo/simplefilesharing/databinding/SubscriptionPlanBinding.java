/*
 * Binds the subscription_plan layout, a ConstraintLayout root with a start button, two images and
 * sixteen child views in all. Most of these come in numbered sets of three: llPlan, linearPayment,
 * tvPayment and tvPlanPrice. The inflate overloads build the tree and delegate to bind. bind
 * checks the sixteen ids in field order and builds the binding only when each one is found; the
 * first absent id is reported by resource name in a NullPointerException.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.velnezo.simplefilesharing.R;

public final class SubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartNow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat linearPayment1;

  @NonNull
  public final LinearLayoutCompat linearPayment2;

  @NonNull
  public final LinearLayoutCompat linearPayment3;

  /**
   * llPlan1 through llPlans are Carbon LinearLayouts, because the imported LinearLayout is
   * carbon.widget.LinearLayout, not android.widget.LinearLayout. By contrast, linearPayment1 to 3
   * are AndroidX LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayout llPlan1;

  @NonNull
  public final LinearLayout llPlan2;

  @NonNull
  public final LinearLayout llPlan3;

  @NonNull
  public final LinearLayout llPlans;

  @NonNull
  public final TextView tvPayment1;

  @NonNull
  public final TextView tvPayment2;

  @NonNull
  public final TextView tvPayment3;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPlanPrice2;

  @NonNull
  public final TextView tvPlanPrice3;

  /**
   * Many parameters share a type: four Carbon LinearLayouts, three LinearLayoutCompats and six
   * TextViews. Only position ties each argument to its field, and bind passes them in declaration
   * order.
   */
  private SubscriptionPlanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartNow,
      @NonNull ImageView image, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat linearPayment1, @NonNull LinearLayoutCompat linearPayment2,
      @NonNull LinearLayoutCompat linearPayment3, @NonNull LinearLayout llPlan1,
      @NonNull LinearLayout llPlan2, @NonNull LinearLayout llPlan3, @NonNull LinearLayout llPlans,
      @NonNull TextView tvPayment1, @NonNull TextView tvPayment2, @NonNull TextView tvPayment3,
      @NonNull TextView tvPlanPrice, @NonNull TextView tvPlanPrice2, @NonNull TextView tvPlanPrice3) {
    this.rootView = rootView;
    this.btnStartNow = btnStartNow;
    this.image = image;
    this.ivClose = ivClose;
    this.linearPayment1 = linearPayment1;
    this.linearPayment2 = linearPayment2;
    this.linearPayment3 = linearPayment3;
    this.llPlan1 = llPlan1;
    this.llPlan2 = llPlan2;
    this.llPlan3 = llPlan3;
    this.llPlans = llPlans;
    this.tvPayment1 = tvPayment1;
    this.tvPayment2 = tvPayment2;
    this.tvPayment3 = tvPayment3;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPlanPrice2 = tvPlanPrice2;
    this.tvPlanPrice3 = tvPlanPrice3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrowed to ConstraintLayout so callers can apply constraint changes to the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static SubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the result is the layout root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. For example, if ll_plan2 is absent, the seven views before it
    // have been found, id holds R.id.ll_plan2, and the exception message names it.
    missingId: {
      id = R.id.btn_start_now;
      Button btnStartNow = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNow == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linear_payment1;
      LinearLayoutCompat linearPayment1 = ViewBindings.findChildViewById(rootView, id);
      if (linearPayment1 == null) {
        break missingId;
      }

      id = R.id.linear_payment2;
      LinearLayoutCompat linearPayment2 = ViewBindings.findChildViewById(rootView, id);
      if (linearPayment2 == null) {
        break missingId;
      }

      id = R.id.linear_payment3;
      LinearLayoutCompat linearPayment3 = ViewBindings.findChildViewById(rootView, id);
      if (linearPayment3 == null) {
        break missingId;
      }

      // Each result is assigned into the Carbon LinearLayout type. A view of a different class
      // under one of these ids makes bind throw ClassCastException rather than the missing-view
      // exception.
      id = R.id.ll_plan1;
      LinearLayout llPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (llPlan1 == null) {
        break missingId;
      }

      id = R.id.ll_plan2;
      LinearLayout llPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (llPlan2 == null) {
        break missingId;
      }

      id = R.id.ll_plan3;
      LinearLayout llPlan3 = ViewBindings.findChildViewById(rootView, id);
      if (llPlan3 == null) {
        break missingId;
      }

      id = R.id.ll_plans;
      LinearLayout llPlans = ViewBindings.findChildViewById(rootView, id);
      if (llPlans == null) {
        break missingId;
      }

      id = R.id.tv_payment1;
      TextView tvPayment1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment1 == null) {
        break missingId;
      }

      id = R.id.tv_payment2;
      TextView tvPayment2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment2 == null) {
        break missingId;
      }

      id = R.id.tv_payment3;
      TextView tvPayment3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment3 == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_plan_price;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_price2;
      TextView tvPlanPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_plan_price3;
      TextView tvPlanPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice3 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root cast requires a ConstraintLayout.
      return new SubscriptionPlanBinding((ConstraintLayout) rootView, btnStartNow, image, ivClose,
          linearPayment1, linearPayment2, linearPayment3, llPlan1, llPlan2, llPlan3, llPlans,
          tvPayment1, tvPayment2, tvPayment3, tvPlanPrice, tvPlanPrice2, tvPlanPrice3);
    }
    // Resolves the id left by the failed lookup into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
