/*
 * Maps the activity_file_recieving_screen layout onto seven typed fields, one of which is itself a
 * NativeAdBinding for an included sub-layout rather than a plain view. inflate builds the layout
 * and hands it to bind, and bind can also be used on an existing tree. bind looks up ids in a
 * fixed order, turns the nativeMediumAdViewContent view into its own binding, and throws on the
 * first id it cannot find. The root is fixed as a ConstraintLayout and exposed through getRoot.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velnezo.simplefilesharing.R;

public final class ActivityFileRecievingScreenBinding implements ViewBinding {
  /**
   * The root received by bind, private and returned as-is by getRoot; its ConstraintLayout cast
   * happens only once every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView filesTrans;

  @NonNull
  public final RecyclerView itemsRecyclerview;

  @NonNull
  public final FrameLayout nativeMedium;

  /**
   * Holds the nested binding built from the view at nativeMediumAdViewContent, not the raw View,
   * so that included layout's children are reached through it.
   */
  @NonNull
  public final NativeAdBinding nativeMediumAdViewContent;

  @NonNull
  public final LottieAnimationView receivingAnimation;

  @NonNull
  public final TextView textView5;

  /**
   * Private, and called only by bind with values it has already checked; the nested binding
   * arrives already built.
   */
  private ActivityFileRecievingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView filesTrans,
      @NonNull RecyclerView itemsRecyclerview, @NonNull FrameLayout nativeMedium,
      @NonNull NativeAdBinding nativeMediumAdViewContent,
      @NonNull LottieAnimationView receivingAnimation, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.filesTrans = filesTrans;
    this.itemsRecyclerview = itemsRecyclerview;
    this.nativeMedium = nativeMedium;
    this.nativeMediumAdViewContent = nativeMediumAdViewContent;
    this.receivingAnimation = receivingAnimation;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileRecievingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileRecievingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_recieving_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileRecievingScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Four of these ids, btn_back, files_trans, items_recyclerview and receivingAnimation, come
    // from another package's R class, while nativeMedium, nativeMediumAdViewContent and textView5
    // use the imported one.
    missingId: {
      id = com.smartswitch.simple.file.share.transfer.R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.files_trans;
      TextView filesTrans = ViewBindings.findChildViewById(rootView, id);
      if (filesTrans == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.items_recyclerview;
      RecyclerView itemsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerview == null) {
        break missingId;
      }

      id = R.id.nativeMedium;
      FrameLayout nativeMedium = ViewBindings.findChildViewById(rootView, id);
      if (nativeMedium == null) {
        break missingId;
      }

      id = R.id.nativeMediumAdViewContent;
      // Looked up as a plain View because its children are bound separately by
      // NativeAdBinding.bind below.
      View nativeMediumAdViewContent = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediumAdViewContent == null) {
        break missingId;
      }
      // Runs only after a non-null check, and before receivingAnimation and textView5 are looked
      // up, so those two are searched only once the nested binding has been built.
      NativeAdBinding binding_nativeMediumAdViewContent = NativeAdBinding.bind(nativeMediumAdViewContent);

      id = com.smartswitch.simple.file.share.transfer.R.id.receivingAnimation;
      LottieAnimationView receivingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (receivingAnimation == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ActivityFileRecievingScreenBinding((ConstraintLayout) rootView, btnBack,
          filesTrans, itemsRecyclerview, nativeMedium, binding_nativeMediumAdViewContent,
          receivingAnimation, textView5);
    }
    // Only a break reaches this line. getResourceName turns id into package:type/entry, so a
    // missing textView5 gives a message ending in id/textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
