/*
 * Holds typed references to the id-bearing views of the in-app purchase screen, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already-inflated view to bind directly. bind looks up the
 * thirty-one child views in a fixed order and stops at the first one missing, throwing with that
 * view's resource name. Only when every lookup succeeds does it call the private constructor, so a
 * built binding never holds a null view field.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.velnezo.simplefilesharing.R;

/**
 * Implements ViewBinding so that code working with any binding can reach the root view through
 * getRoot.
 */
public final class ActivityInAppPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CardView cardViewBasic;

  @NonNull
  public final CardView cardViewPremium;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout fmBack;

  @NonNull
  public final FrameLayout fmCancel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivOrange;

  @NonNull
  public final ImageView ivOrange2;

  @NonNull
  public final ImageView ivOrange3;

  @NonNull
  public final ImageView ivSelected1;

  @NonNull
  public final ImageView ivSelected2;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * Both LinearLayout fields use the imported carbon.widget.LinearLayout, not
   * android.widget.LinearLayout, so the layout must declare that class or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llFeature;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final TextView textViewPdf;

  @NonNull
  public final TextView textViewPremium;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvFeature1;

  @NonNull
  public final TextView tvFeature2;

  @NonNull
  public final TextView tvFeature3;

  @NonNull
  public final TextView tvFeaturesub1;

  @NonNull
  public final TextView tvFeaturesub2;

  @NonNull
  public final TextView tvFeaturesub3;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private, so only bind can build an instance, and only after every lookup has returned a
   * non-null view; the arguments are stored as given with no checks of their own.
   */
  private ActivityInAppPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull CardView cardViewBasic,
      @NonNull CardView cardViewPremium, @NonNull ConstraintLayout clHeader,
      @NonNull FrameLayout fmBack, @NonNull FrameLayout fmCancel, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancel, @NonNull ImageView ivIllustration, @NonNull ImageView ivOrange,
      @NonNull ImageView ivOrange2, @NonNull ImageView ivOrange3, @NonNull ImageView ivSelected1,
      @NonNull ImageView ivSelected2, @NonNull ImageView ivSuccess, @NonNull LinearLayout llFeature,
      @NonNull LinearLayout llRv, @NonNull RecyclerView rvFaq, @NonNull RecyclerView rvFeature,
      @NonNull TextView textViewPdf, @NonNull TextView textViewPremium, @NonNull TextView tvFaq,
      @NonNull TextView tvFeature, @NonNull TextView tvFeature1, @NonNull TextView tvFeature2,
      @NonNull TextView tvFeature3, @NonNull TextView tvFeaturesub1,
      @NonNull TextView tvFeaturesub2, @NonNull TextView tvFeaturesub3, @NonNull TextView tvHeader,
      @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardViewBasic = cardViewBasic;
    this.cardViewPremium = cardViewPremium;
    this.clHeader = clHeader;
    this.fmBack = fmBack;
    this.fmCancel = fmCancel;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivIllustration = ivIllustration;
    this.ivOrange = ivOrange;
    this.ivOrange2 = ivOrange2;
    this.ivOrange3 = ivOrange3;
    this.ivSelected1 = ivSelected1;
    this.ivSelected2 = ivSelected2;
    this.ivSuccess = ivSuccess;
    this.llFeature = llFeature;
    this.llRv = llRv;
    this.rvFaq = rvFaq;
    this.rvFeature = rvFeature;
    this.textViewPdf = textViewPdf;
    this.textViewPremium = textViewPremium;
    this.tvFaq = tvFaq;
    this.tvFeature = tvFeature;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeaturesub1 = tvFeaturesub1;
    this.tvFeaturesub2 = tvFeaturesub2;
    this.tvFeaturesub3 = tvFeaturesub3;
    this.tvHeader = tvHeader;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, which is the view the inflate methods
    // created.
    return rootView;
  }

  @NonNull
  public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created standalone and attached nowhere, so the caller must
    // place it, for example by using getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the call returns the
    // layout's own root rather than the parent; a non-null parent is still used to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_in_app_purchase, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws for a missing view, the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Searches the subtree under rootView for each id with ViewBindings.findChildViewById. Each
   * result is cast to the declared type on assignment, so an id found on a view of another class
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityInAppPurchaseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // id is set before every lookup, so at any break it holds the id that failed. Lookups run in
    // this fixed order, so when several views are missing only the first one is reported: with
    // both iv_back and tv_header absent, the message names iv_back.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cardViewBasic;
      CardView cardViewBasic = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBasic == null) {
        break missingId;
      }

      id = R.id.cardViewPremium;
      CardView cardViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremium == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.fm_back;
      FrameLayout fmBack = ViewBindings.findChildViewById(rootView, id);
      if (fmBack == null) {
        break missingId;
      }

      id = R.id.fm_cancel;
      FrameLayout fmCancel = ViewBindings.findChildViewById(rootView, id);
      if (fmCancel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.iv_orange;
      ImageView ivOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivOrange == null) {
        break missingId;
      }

      id = R.id.iv_orange2;
      ImageView ivOrange2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrange2 == null) {
        break missingId;
      }

      id = R.id.iv_orange3;
      ImageView ivOrange3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrange3 == null) {
        break missingId;
      }

      id = R.id.iv_selected_1;
      ImageView ivSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected1 == null) {
        break missingId;
      }

      id = R.id.iv_selected_2;
      ImageView ivSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected2 == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_feature;
      LinearLayout llFeature = ViewBindings.findChildViewById(rootView, id);
      if (llFeature == null) {
        break missingId;
      }

      id = R.id.ll_rv;
      LinearLayout llRv = ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      id = R.id.rv_faq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.rv_feature;
      RecyclerView rvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.id.textViewPdf;
      TextView textViewPdf = ViewBindings.findChildViewById(rootView, id);
      if (textViewPdf == null) {
        break missingId;
      }

      id = R.id.textViewPremium;
      TextView textViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremium == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_feature1;
      TextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tv_feature2;
      TextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = R.id.tv_feature3;
      TextView tvFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = R.id.tv_featuresub1;
      TextView tvFeaturesub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturesub1 == null) {
        break missingId;
      }

      id = R.id.tv_featuresub2;
      TextView tvFeaturesub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturesub2 == null) {
        break missingId;
      }

      id = R.id.tv_featuresub3;
      TextView tvFeaturesub3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturesub3 == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned views. The cast requires the layout's
      // root to be a ConstraintLayout; any other root class throws ClassCastException.
      return new ActivityInAppPurchaseBinding((ConstraintLayout) rootView, btnContinue,
          cardViewBasic, cardViewPremium, clHeader, fmBack, fmCancel, ivBack, ivCancel,
          ivIllustration, ivOrange, ivOrange2, ivOrange3, ivSelected1, ivSelected2, ivSuccess,
          llFeature, llRv, rvFaq, rvFeature, textViewPdf, textViewPremium, tvFaq, tvFeature,
          tvFeature1, tvFeature2, tvFeature3, tvFeaturesub1, tvFeaturesub2, tvFeaturesub3, tvHeader,
          tvSuccess);
    }
    // Runs only after a break out of the labeled block. getResourceName turns the numeric id into
    // its package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates out of bind and out of either inflate
    // method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
