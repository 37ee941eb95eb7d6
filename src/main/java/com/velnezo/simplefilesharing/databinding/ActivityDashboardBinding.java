/*
 * Holds direct references to the ID-bearing views of the dashboard layout so screen code can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated tree to bind. Both paths end in bind, which looks up each
 * required view in a fixed order and passes them all to the private constructor. Construction is
 * all-or-nothing: if any required view is absent, bind throws instead of returning a partly filled
 * binding. The root of the layout must be the drawer layout type, and it is exposed both through
 * getRoot and as the drawerLayout field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Instances can only come from bind, so each public field is set once and refers to a view that
 * was found in the tree at bind time. The fields are not refreshed if views are later added to or
 * removed from the tree.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final AdvanceDrawerLayout rootView;

  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final CardView cardViewHistory;

  @NonNull
  public final CardView cardViewRecieve;

  @NonNull
  public final CardView cardViewSend;

  @NonNull
  public final CardView cardViewShared;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final RelativeLayout clMainSpace;

  @NonNull
  public final ConstraintLayout clSpace;

  /**
   * Not looked up by ID like the other fields but taken from the root itself, so it always refers
   * to the same view as rootView.
   */
  @NonNull
  public final AdvanceDrawerLayout drawerLayout;

  @NonNull
  public final ImageView fab1;

  @NonNull
  public final ImageView fab2;

  @NonNull
  public final ImageView fab3;

  @NonNull
  public final ImageView fab4;

  @NonNull
  public final ImageView fab6;

  @NonNull
  public final ImageView fab7;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivReceiveFile;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final LinearLayout llSpace;

  /**
   * Written with its fully qualified name because the plain LinearLayout import is already used
   * for llSpace. The two are different classes, so the view under ll_upgrade_plan must be of this
   * exact type or the assignment in bind fails.
   */
  @NonNull
  public final carbon.widget.LinearLayout llUpgradePlan;

  @NonNull
  public final TextView manageTagsTextview;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvRecentFiles;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEnterCode;

  @NonNull
  public final TextView tvFreeSpace;

  @NonNull
  public final TextView tvReceivedFile;

  @NonNull
  public final TextView tvRecentFile;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUsedProgress;

  @NonNull
  public final TextView tvUsedSpace;

  /**
   * Only stores its arguments and performs no null checks of its own; it relies on bind having
   * rejected any missing view before calling it.
   */
  private ActivityDashboardBinding(@NonNull AdvanceDrawerLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull CardView cardViewHistory,
      @NonNull CardView cardViewRecieve, @NonNull CardView cardViewSend,
      @NonNull CardView cardViewShared, @NonNull CircularProgressBar circularProgressBar,
      @NonNull ConstraintLayout clHeader, @NonNull RelativeLayout clMainSpace,
      @NonNull ConstraintLayout clSpace, @NonNull AdvanceDrawerLayout drawerLayout,
      @NonNull ImageView fab1, @NonNull ImageView fab2, @NonNull ImageView fab3,
      @NonNull ImageView fab4, @NonNull ImageView fab6, @NonNull ImageView fab7,
      @NonNull ImageView ivCloud, @NonNull ImageView ivIllustration, @NonNull ImageView ivMenu,
      @NonNull ImageView ivReceiveFile, @NonNull ImageView ivTrans, @NonNull LinearLayout llSpace,
      @NonNull carbon.widget.LinearLayout llUpgradePlan, @NonNull TextView manageTagsTextview,
      @NonNull NavigationView navView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvRecentFiles, @NonNull TextView tvDownload,
      @NonNull TextView tvEnterCode, @NonNull TextView tvFreeSpace,
      @NonNull TextView tvReceivedFile, @NonNull TextView tvRecentFile, @NonNull TextView tvReset,
      @NonNull TextView tvTags, @NonNull TextView tvUpload, @NonNull TextView tvUsedProgress,
      @NonNull TextView tvUsedSpace) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.cardViewHistory = cardViewHistory;
    this.cardViewRecieve = cardViewRecieve;
    this.cardViewSend = cardViewSend;
    this.cardViewShared = cardViewShared;
    this.circularProgressBar = circularProgressBar;
    this.clHeader = clHeader;
    this.clMainSpace = clMainSpace;
    this.clSpace = clSpace;
    this.drawerLayout = drawerLayout;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fab3 = fab3;
    this.fab4 = fab4;
    this.fab6 = fab6;
    this.fab7 = fab7;
    this.ivCloud = ivCloud;
    this.ivIllustration = ivIllustration;
    this.ivMenu = ivMenu;
    this.ivReceiveFile = ivReceiveFile;
    this.ivTrans = ivTrans;
    this.llSpace = llSpace;
    this.llUpgradePlan = llUpgradePlan;
    this.manageTagsTextview = manageTagsTextview;
    this.navView = navView;
    this.nestedScrollView = nestedScrollView;
    this.rvRecentFiles = rvRecentFiles;
    this.tvDownload = tvDownload;
    this.tvEnterCode = tvEnterCode;
    this.tvFreeSpace = tvFreeSpace;
    this.tvReceivedFile = tvReceivedFile;
    this.tvRecentFile = tvRecentFile;
    this.tvReset = tvReset;
    this.tvTags = tvTags;
    this.tvUpload = tvUpload;
    this.tvUsedProgress = tvUsedProgress;
    this.tvUsedSpace = tvUsedSpace;
  }

  @Override
  @NonNull
  public AdvanceDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree gets no layout params from a container and is not attached anywhere,
    // so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With false,
    // inflate returns the inflated root rather than the parent, which is what bind needs, while
    // passing parent still lets layout params be built for it.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null. Attaching happens
      // here, after inflation, in place of the inflater's own attach.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with one break. id
    // is set before every lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.addViewContainer;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      // Its generic result is cast to the declared type at the assignment, so a view with the
      // right ID but a different class throws ClassCastException instead of breaking to the error
      // path.
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      id = R.id.cardViewHistory;
      // Each later lookup follows the same pattern: set id, search, break on null. The order
      // decides which ID is reported when several views are absent.
      CardView cardViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistory == null) {
        break missingId;
      }

      id = R.id.cardViewRecieve;
      CardView cardViewRecieve = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecieve == null) {
        break missingId;
      }

      id = R.id.cardViewSend;
      CardView cardViewSend = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSend == null) {
        break missingId;
      }

      id = R.id.cardViewShared;
      CardView cardViewShared = ViewBindings.findChildViewById(rootView, id);
      if (cardViewShared == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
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

      // The root itself is the drawer, so it is cast rather than searched for. A root of any other
      // type throws ClassCastException here, after the nine lookups above have already succeeded.
      AdvanceDrawerLayout drawerLayout = (AdvanceDrawerLayout) rootView;

      id = R.id.fab1;
      ImageView fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      ImageView fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fab3;
      ImageView fab3 = ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.fab4;
      ImageView fab4 = ViewBindings.findChildViewById(rootView, id);
      if (fab4 == null) {
        break missingId;
      }

      id = R.id.fab6;
      ImageView fab6 = ViewBindings.findChildViewById(rootView, id);
      if (fab6 == null) {
        break missingId;
      }

      id = R.id.fab7;
      ImageView fab7 = ViewBindings.findChildViewById(rootView, id);
      if (fab7 == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_receive_file;
      ImageView ivReceiveFile = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveFile == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.ll_space;
      LinearLayout llSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSpace == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_plan;
      // The search is by ID only, so this line depends on the layout declaring the view under
      // ll_upgrade_plan with this widget class.
      carbon.widget.LinearLayout llUpgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradePlan == null) {
        break missingId;
      }

      id = R.id.manageTagsTextview;
      TextView manageTagsTextview = ViewBindings.findChildViewById(rootView, id);
      if (manageTagsTextview == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // The navigation view is found as a descendant of the drawer root, like the content views,
      // not as a separate tree.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_recent_files;
      RecyclerView rvRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentFiles == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_enter_code;
      TextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = R.id.tv_free_space;
      TextView tvFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSpace == null) {
        break missingId;
      }

      id = R.id.tv_received_file;
      TextView tvReceivedFile = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedFile == null) {
        break missingId;
      }

      id = R.id.tv_recent_file;
      TextView tvRecentFile = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentFile == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_used_progress;
      TextView tvUsedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedProgress == null) {
        break missingId;
      }

      id = R.id.tv_used_space;
      // Last of the 36 lookups; passing it is the only way to reach the constructor call.
      TextView tvUsedSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedSpace == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again and passed twice,
      // once as rootView and once as drawerLayout, so both fields point at the same view.
      return new ActivityDashboardBinding((AdvanceDrawerLayout) rootView, addViewContainer,
          cardViewHistory, cardViewRecieve, cardViewSend, cardViewShared, circularProgressBar,
          clHeader, clMainSpace, clSpace, drawerLayout, fab1, fab2, fab3, fab4, fab6, fab7, ivCloud,
          ivIllustration, ivMenu, ivReceiveFile, ivTrans, llSpace, llUpgradePlan, manageTagsTextview,
          navView, nestedScrollView, rvRecentFiles, tvDownload, tvEnterCode, tvFreeSpace,
          tvReceivedFile, tvRecentFile, tvReset, tvTags, tvUpload, tvUsedProgress, tvUsedSpace);
    }
    // Turns the remembered numeric ID back into its resource name in package:type/entry form. For
    // example, if tv_reset were absent, id would still hold R.id.tv_reset and the message would
    // end with the app package followed by :id/tv_reset. Only the first missing view is named,
    // since the search stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required view fails at bind time
    // rather than at a later field access, and callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
