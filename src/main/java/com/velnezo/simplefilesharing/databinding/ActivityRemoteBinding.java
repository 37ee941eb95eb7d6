/*
 * Holds typed references to the thirteen views of the activity_remote layout under a
 * ConstraintLayout root. Callers obtain an instance from inflate, which inflates the layout and
 * defers to bind, or from bind directly on an existing tree. bind resolves each child by id in a
 * fixed order and throws on the first one that is absent. Once built, the binding is immutable and
 * every field is non-null.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

/**
 * The private constructor means bind is the only way in; getRoot supplies the view to show.
 */
public final class ActivityRemoteBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addViewContainer;

  /**
   * Typed as LinearLayout, so only LinearLayout and View methods are available through the four
   * cardView fields.
   */
  @NonNull
  public final LinearLayout cardViewHistory;

  @NonNull
  public final LinearLayout cardViewReceive;

  @NonNull
  public final LinearLayout cardViewSend;

  @NonNull
  public final LinearLayout cardViewShared;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout fmBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRemoteIllus;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final TextView tvRemoteTransfer;

  @NonNull
  public final TextView tvTransfer;

  /**
   * Called from bind alone, after all thirteen child views have been found.
   */
  private ActivityRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull LinearLayout cardViewHistory,
      @NonNull LinearLayout cardViewReceive, @NonNull LinearLayout cardViewSend,
      @NonNull LinearLayout cardViewShared, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clTop, @NonNull FrameLayout fmBack, @NonNull ImageView ivBack,
      @NonNull ImageView ivRemoteIllus, @NonNull TextView tvRemote,
      @NonNull TextView tvRemoteTransfer, @NonNull TextView tvTransfer) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.cardViewHistory = cardViewHistory;
    this.cardViewReceive = cardViewReceive;
    this.cardViewSend = cardViewSend;
    this.cardViewShared = cardViewShared;
    this.clHeader = clHeader;
    this.clTop = clTop;
    this.fmBack = fmBack;
    this.ivBack = ivBack;
    this.ivRemoteIllus = ivRemoteIllus;
    this.tvRemote = tvRemote;
    this.tvRemoteTransfer = tvRemoteTransfer;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind requires,
    // while a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_remote, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A break from any check skips the return and falls through to the throw below.
    missingId: {
      id = R.id.addViewContainer;
      // Only descendants of the root are searched; a non-ViewGroup root or an absent id makes the
      // result null.
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      id = R.id.cardViewHistory;
      LinearLayout cardViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistory == null) {
        break missingId;
      }

      id = R.id.cardViewReceive;
      LinearLayout cardViewReceive = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReceive == null) {
        break missingId;
      }

      id = R.id.cardViewSend;
      LinearLayout cardViewSend = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSend == null) {
        break missingId;
      }

      id = R.id.cardViewShared;
      LinearLayout cardViewShared = ViewBindings.findChildViewById(rootView, id);
      if (cardViewShared == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fm_back;
      FrameLayout fmBack = ViewBindings.findChildViewById(rootView, id);
      if (fmBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Resolved through a separately qualified R class; the value must match the id inside the
      // inflated layout.
      id = com.smartswitch.simple.file.share.transfer.R.id.iv_remote_illus;
      ImageView ivRemoteIllus = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteIllus == null) {
        break missingId;
      }

      id = R.id.tv_remote;
      TextView tvRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tv_remote_transfer;
      TextView tvRemoteTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteTransfer == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException if the layout's root has
      // another type.
      return new ActivityRemoteBinding((ConstraintLayout) rootView, addViewContainer,
          cardViewHistory, cardViewReceive, cardViewSend, cardViewShared, clHeader, clTop, fmBack,
          ivBack, ivRemoteIllus, tvRemote, tvRemoteTransfer, tvTransfer);
    }
    // Expands the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException naming the view, so no binding with missing views
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
