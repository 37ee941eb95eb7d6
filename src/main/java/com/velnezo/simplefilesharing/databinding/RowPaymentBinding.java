/*
 * Binds the row_payment layout, whose root ConstraintLayout holds an ImageView, a CheckBox and two
 * TextViews, to typed fields. The inflate overloads build the tree and call bind, which resolves
 * the children in order and constructs the binding only when all of them are present.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class RowPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final ImageView ivPlan;

  @NonNull
  public final CheckBox planCheckbox;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanPrice;

  private RowPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayment, @NonNull ImageView ivPlan,
      @NonNull CheckBox planCheckbox, @NonNull TextView tvPlan, @NonNull TextView tvPlanPrice) {
    this.rootView = rootView;
    this.clPayment = clPayment;
    this.ivPlan = ivPlan;
    this.planCheckbox = planCheckbox;
    this.tvPlan = tvPlan;
    this.tvPlanPrice = tvPlanPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the root's layout parameters during inflation. The root is attached only by
   * the addView below, and only when attachToParent is true.
   */
  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root's own view is taken by casting because findChildViewById looks only at
      // descendants. This cast runs before any lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException even if children are also missing.
      ConstraintLayout clPayment = (ConstraintLayout) rootView;

      id = com.smartswitch.simple.file.share.transfer.R.id.iv_plan;
      ImageView ivPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivPlan == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.plan_checkbox;
      CheckBox planCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (planCheckbox == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_plan_price;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      return new RowPaymentBinding((ConstraintLayout) rootView, clPayment, ivPlan, planCheckbox,
          tvPlan, tvPlanPrice);
    }
    // Only reached through a break, so id is the child whose lookup returned null; for example, a
    // row without tv_plan_price names that entry in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
