/*
 * Holds typed references to the views of the activity_new_flow layout, whose root is a drawer
 * layout. The inflate methods build the tree from that layout and pass its root to bind, which
 * looks up each required child by id in a fixed order and hands them all to the private
 * constructor. Two entries are not plain lookups: the drawer layout is the root itself, and the
 * native ad area is found as a plain View and wrapped in its own NativeAdBinding. The first id not
 * found ends the lookups with a NullPointerException naming that resource.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * A binding stays tied to the one view tree it was built from; once bind returns, every public
 * field is final and non-null.
 */
public final class ActivityNewFlowBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout: bind stores the root under both names, and getRoot
   * returns this private one.
   */
  @NonNull
  private final AdvanceDrawerLayout rootView;

  @NonNull
  public final CardView cardCloud;

  @NonNull
  public final CardView cardRemote;

  @NonNull
  public final CardView cardTag;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LinearLayout constraintLayout7;

  @NonNull
  public final MaterialCardView cvPercentage;

  /**
   * Not found by id: bind fills it by casting the root view, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final AdvanceDrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView infoCloudIcon;

  @NonNull
  public final AppCompatImageView infoRemoteIcon;

  @NonNull
  public final AppCompatImageView infoTagsIcon;

  @NonNull
  public final ImageView ivInApp;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final FrameLayout nativeMedium;

  /**
   * A nested binding rather than a view: bind builds it with NativeAdBinding.bind on the view with
   * id nativeMediumAdViewContent, so that view's children are reached through this object's own
   * fields.
   */
  @NonNull
  public final NativeAdBinding nativeMediumAdViewContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final CircularProgressBar pbAllTransfers;

  @NonNull
  public final ImageView receiveCard;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ScrollView scrolLl;

  @NonNull
  public final ImageView sendCard;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvUsedSpace;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private, so instances come only from bind, which has already found every view; the constructor
   * stores each argument as given and checks nothing.
   */
  private ActivityNewFlowBinding(@NonNull AdvanceDrawerLayout rootView, @NonNull CardView cardCloud,
      @NonNull CardView cardRemote, @NonNull CardView cardTag, @NonNull ConstraintLayout clHeader,
      @NonNull LinearLayout constraintLayout7, @NonNull MaterialCardView cvPercentage,
      @NonNull AdvanceDrawerLayout drawerLayout, @NonNull AppCompatImageView infoCloudIcon,
      @NonNull AppCompatImageView infoRemoteIcon, @NonNull AppCompatImageView infoTagsIcon,
      @NonNull ImageView ivInApp, @NonNull ImageView ivMenu, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout7, @NonNull FrameLayout nativeMedium,
      @NonNull NativeAdBinding nativeMediumAdViewContent, @NonNull NavigationView navView,
      @NonNull ProgressBar pb, @NonNull CircularProgressBar pbAllTransfers,
      @NonNull ImageView receiveCard, @NonNull RelativeLayout relativeLayout,
      @NonNull ScrollView scrolLl, @NonNull ImageView sendCard, @NonNull TextView textView11,
      @NonNull TextView tvPercentage, @NonNull TextView tvUsedSpace, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.cardCloud = cardCloud;
    this.cardRemote = cardRemote;
    this.cardTag = cardTag;
    this.clHeader = clHeader;
    this.constraintLayout7 = constraintLayout7;
    this.cvPercentage = cvPercentage;
    this.drawerLayout = drawerLayout;
    this.infoCloudIcon = infoCloudIcon;
    this.infoRemoteIcon = infoRemoteIcon;
    this.infoTagsIcon = infoTagsIcon;
    this.ivInApp = ivInApp;
    this.ivMenu = ivMenu;
    this.linearLayout10 = linearLayout10;
    this.linearLayout7 = linearLayout7;
    this.nativeMedium = nativeMedium;
    this.nativeMediumAdViewContent = nativeMediumAdViewContent;
    this.navView = navView;
    this.pb = pb;
    this.pbAllTransfers = pbAllTransfers;
    this.receiveCard = receiveCard;
    this.relativeLayout = relativeLayout;
    this.scrolLl = scrolLl;
    this.sendCard = sendCard;
    this.textView11 = textView11;
    this.tvPercentage = tvPercentage;
    this.tvUsedSpace = tvUsedSpace;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public AdvanceDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is the drawer root
    // itself and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_new_flow, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException; the
    // root joins the parent before bind, so a later missing-id failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFlowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path after a break still knows which view was
    // missing.
    int id;
    // Labeled block acting as one shared exit: any lookup that returns null breaks straight to the
    // throw after the block.
    missingId: {
      id = R.id.card_cloud;
      // findChildViewById searches only the descendants of rootView; its generic result is cast
      // here, so a view with this id but the wrong class throws ClassCastException rather than
      // breaking out.
      CardView cardCloud = ViewBindings.findChildViewById(rootView, id);
      if (cardCloud == null) {
        break missingId;
      }

      id = R.id.card_remote;
      CardView cardRemote = ViewBindings.findChildViewById(rootView, id);
      if (cardRemote == null) {
        break missingId;
      }

      id = R.id.card_tag;
      CardView cardTag = ViewBindings.findChildViewById(rootView, id);
      if (cardTag == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      LinearLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.cvPercentage;
      MaterialCardView cvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (cvPercentage == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, so a root of another type fails
      // here with ClassCastException unless one of the six lookups above has already broken out.
      AdvanceDrawerLayout drawerLayout = (AdvanceDrawerLayout) rootView;

      // The info icon ids live in the application package's R class
      id = com.smartswitch.simple.file.share.transfer.R.id.info_cloud_icon;
      AppCompatImageView infoCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoCloudIcon == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.info_remote_icon;
      AppCompatImageView infoRemoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoRemoteIcon == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.info_tags_icon;
      AppCompatImageView infoTagsIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoTagsIcon == null) {
        break missingId;
      }

      id = R.id.iv_in_app;
      ImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.nativeMedium;
      FrameLayout nativeMedium = ViewBindings.findChildViewById(rootView, id);
      if (nativeMedium == null) {
        break missingId;
      }

      id = R.id.nativeMediumAdViewContent;
      // Looked up as a plain View, since only NativeAdBinding.bind below works with its children.
      View nativeMediumAdViewContent = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediumAdViewContent == null) {
        break missingId;
      }
      // Any exception from NativeAdBinding.bind passes straight out of this method; the missingId
      // path below covers only the lookups made in this method.
      NativeAdBinding binding_nativeMediumAdViewContent = NativeAdBinding.bind(nativeMediumAdViewContent);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pbAllTransfers;
      CircularProgressBar pbAllTransfers = ViewBindings.findChildViewById(rootView, id);
      if (pbAllTransfers == null) {
        break missingId;
      }

      id = R.id.receive_card;
      ImageView receiveCard = ViewBindings.findChildViewById(rootView, id);
      if (receiveCard == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.scrol_ll;
      ScrollView scrolLl = ViewBindings.findChildViewById(rootView, id);
      if (scrolLl == null) {
        break missingId;
      }

      id = R.id.send_card;
      ImageView sendCard = ViewBindings.findChildViewById(rootView, id);
      if (sendCard == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_used_space;
      TextView tvUsedSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedSpace == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; rootView is cast again for the root
      // field, giving the same object already held in drawerLayout.
      return new ActivityNewFlowBinding((AdvanceDrawerLayout) rootView, cardCloud, cardRemote,
          cardTag, clHeader, constraintLayout7, cvPercentage, drawerLayout, infoCloudIcon,
          infoRemoteIcon, infoTagsIcon, ivInApp, ivMenu, linearLayout10, linearLayout7, nativeMedium,
          binding_nativeMediumAdViewContent, navView, pb, pbAllTransfers, receiveCard, relativeLayout,
          scrolLl, sendCard, textView11, tvPercentage, tvUsedSpace, txtTotal);
    }
    // id still holds the failed lookup's value, including the three info icon ids; getResourceName
    // turns it into package:type/entry form, for example a name ending in id/txt_total.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the caller gets an unchecked exception whose message ends
    // with the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
