/*
 * Holds typed references to the views of the activity_new_backup layout, so callers can reach them
 * without looking each one up again. Both inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order and, if every
 * one is found, passes them all to the private constructor. The first id that cannot be found
 * stops the lookups and becomes a NullPointerException naming that resource, so a returned binding
 * never holds a null view.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * same views for its whole life; reaching a different view tree takes a new inflate or bind call.
 */
public final class ActivityNewBackupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; it is
   * the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final LinearLayout cardViewAllFiles;

  @NonNull
  public final LinearLayout cardViewAudios;

  @NonNull
  public final LinearLayout cardViewImages;

  @NonNull
  public final LinearLayout cardViewOthers;

  @NonNull
  public final LinearLayout cardViewVideos;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ConstraintLayout clFiles;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final RelativeLayout clMainSpace;

  @NonNull
  public final ConstraintLayout clSpace;

  @NonNull
  public final FrameLayout fmBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final LinearLayout llBackup;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRecover;

  @NonNull
  public final LinearLayout llSpace;

  /**
   * Written with the fully qualified carbon.widget type because its simple name clashes with the
   * imported android.widget.LinearLayout.
   */
  @NonNull
  public final carbon.widget.LinearLayout llUpgradePlan;

  @NonNull
  public final NestedScrollView nsvTop;

  @NonNull
  public final TextView tvFreeSpace;

  @NonNull
  public final TextView tvRecoveredFiles;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final TextView tvUsedProgress;

  @NonNull
  public final TextView tvUsedSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and just stores the references.
   */
  private ActivityNewBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull LinearLayout cardViewAllFiles,
      @NonNull LinearLayout cardViewAudios, @NonNull LinearLayout cardViewImages,
      @NonNull LinearLayout cardViewOthers, @NonNull LinearLayout cardViewVideos,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ConstraintLayout clFiles,
      @NonNull ConstraintLayout clHeader, @NonNull RelativeLayout clMainSpace,
      @NonNull ConstraintLayout clSpace, @NonNull FrameLayout fmBack, @NonNull ImageView ivBack,
      @NonNull ImageView ivIllustration, @NonNull LinearLayout llBackup,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llRecover, @NonNull LinearLayout llSpace,
      @NonNull carbon.widget.LinearLayout llUpgradePlan, @NonNull NestedScrollView nsvTop,
      @NonNull TextView tvFreeSpace, @NonNull TextView tvRecoveredFiles, @NonNull TextView tvRemote,
      @NonNull TextView tvUsedProgress, @NonNull TextView tvUsedSpace) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.cardViewAllFiles = cardViewAllFiles;
    this.cardViewAudios = cardViewAudios;
    this.cardViewImages = cardViewImages;
    this.cardViewOthers = cardViewOthers;
    this.cardViewVideos = cardViewVideos;
    this.circularProgressBar = circularProgressBar;
    this.clFiles = clFiles;
    this.clHeader = clHeader;
    this.clMainSpace = clMainSpace;
    this.clSpace = clSpace;
    this.fmBack = fmBack;
    this.ivBack = ivBack;
    this.ivIllustration = ivIllustration;
    this.llBackup = llBackup;
    this.llBottom = llBottom;
    this.llRecover = llRecover;
    this.llSpace = llSpace;
    this.llUpgradePlan = llUpgradePlan;
    this.nsvTop = nsvTop;
    this.tvFreeSpace = tvFreeSpace;
    this.tvRecoveredFiles = tvRecoveredFiles;
    this.tvRemote = tvRemote;
    this.tvUsedProgress = tvUsedProgress;
    this.tvUsedSpace = tvUsedSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater has no parent to build layout params for the root
    // from the layout's attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_new_backup, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; the root is added before bind runs, so if a child id is missing the
    // exception comes after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBackupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the error path after
    // the block instead of repeating the throw.
    missingId: {
      id = R.id.addViewContainer;
      // findChildViewById searches only below rootView, not rootView itself; its generic result is
      // cast at this assignment, so a view with this id but another class would throw
      // ClassCastException instead of breaking out.
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      id = R.id.cardViewAllFiles;
      LinearLayout cardViewAllFiles = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAllFiles == null) {
        break missingId;
      }

      id = R.id.cardViewAudios;
      LinearLayout cardViewAudios = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudios == null) {
        break missingId;
      }

      id = R.id.cardViewImages;
      LinearLayout cardViewImages = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImages == null) {
        break missingId;
      }

      id = R.id.cardViewOthers;
      LinearLayout cardViewOthers = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOthers == null) {
        break missingId;
      }

      id = R.id.cardViewVideos;
      LinearLayout cardViewVideos = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideos == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.cl_files;
      ConstraintLayout clFiles = ViewBindings.findChildViewById(rootView, id);
      if (clFiles == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_main_space;
      RelativeLayout clMainSpace = ViewBindings.findChildViewById(rootView, id);
      if (clMainSpace == null) {
        break missingId;
      }

      id = R.id.cl_space;
      ConstraintLayout clSpace = ViewBindings.findChildViewById(rootView, id);
      if (clSpace == null) {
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

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.ll_backup;
      LinearLayout llBackup = ViewBindings.findChildViewById(rootView, id);
      if (llBackup == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_recover;
      LinearLayout llRecover = ViewBindings.findChildViewById(rootView, id);
      if (llRecover == null) {
        break missingId;
      }

      id = R.id.ll_space;
      LinearLayout llSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSpace == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_plan;
      carbon.widget.LinearLayout llUpgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradePlan == null) {
        break missingId;
      }

      id = R.id.nsv_top;
      NestedScrollView nsvTop = ViewBindings.findChildViewById(rootView, id);
      if (nsvTop == null) {
        break missingId;
      }

      id = R.id.tv_free_space;
      TextView tvFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSpace == null) {
        break missingId;
      }

      id = R.id.tv_recovered_files;
      TextView tvRecoveredFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveredFiles == null) {
        break missingId;
      }

      id = R.id.tv_remote;
      TextView tvRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tv_used_progress;
      TextView tvUsedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedProgress == null) {
        break missingId;
      }

      id = R.id.tv_used_space;
      TextView tvUsedSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedSpace == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast throws ClassCastException if
      // bind was given a root that is not a ConstraintLayout.
      return new ActivityNewBackupBinding((ConstraintLayout) rootView, addViewContainer,
          cardViewAllFiles, cardViewAudios, cardViewImages, cardViewOthers, cardViewVideos,
          circularProgressBar, clFiles, clHeader, clMainSpace, clSpace, fmBack, ivBack,
          ivIllustration, llBackup, llBottom, llRecover, llSpace, llUpgradePlan, nsvTop,
          tvFreeSpace, tvRecoveredFiles, tvRemote, tvUsedProgress, tvUsedSpace);
    }
    // id still holds the value from the failed lookup; getResourceName returns it in
    // package:type/entry form, so a missing tv_remote gives a name ending in id/tv_remote.
    String missingId = rootView.getResources().getResourceName(id);
    // This path returns nothing; the caller gets an unchecked exception whose message ends with
    // the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
