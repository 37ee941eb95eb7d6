/*
 * Wraps the activity_custom_file_picker layout, exposing its twelve required child views as typed
 * final fields. inflate builds the tree without attaching it, optionally adds it to a parent, and
 * passes it to bind. bind resolves each id in a fixed order and throws as soon as one view is
 * absent, so a returned binding is always complete. getRoot returns the top ConstraintLayout that
 * bind was given.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import carbon.widget.LinearLayout;

import com.velnezo.simplefilesharing.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCustomFilePickerBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout fmBack;

  @NonNull
  public final ConstraintLayout fmSend;

  @NonNull
  public final ImageView ivBack;

  /**
   * LinearLayout here is the carbon class imported at the top, not android.widget.LinearLayout.
   * The layout must declare that widget for the cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView sendBtnText;

  /**
   * Material TabLayout. Its id resolves through the second package's R class, so renaming it in
   * the layout touches that R class, not this package's.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSelectedfile;

  /**
   * Legacy androidx ViewPager, not ViewPager2. Swapping the widget in the layout means changing
   * this field type, or bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, after every view has been found non-null.
   */
  private ActivityCustomFilePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull CheckBox cbSelectAll,
      @NonNull ConstraintLayout clHeader, @NonNull FrameLayout fmBack,
      @NonNull ConstraintLayout fmSend, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearLayout8, @NonNull TextView sendBtnText, @NonNull TabLayout tabLayout,
      @NonNull TextView tvHeader, @NonNull TextView tvSelectedfile, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.cbSelectAll = cbSelectAll;
    this.clHeader = clHeader;
    this.fmBack = fmBack;
    this.fmSend = fmSend;
    this.ivBack = ivBack;
    this.linearLayout8 = linearLayout8;
    this.sendBtnText = sendBtnText;
    this.tabLayout = tabLayout;
    this.tvHeader = tvHeader;
    this.tvSelectedfile = tvSelectedfile;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived for the root and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params. Attach is false so the returned view is
    // the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_custom_file_picker, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, provided the view passed in is its root
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityCustomFilePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addViewContainer;
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      // cb_select_all, tabLayout and viewPager come from the second package's R class; the other
      // nine come from this package's R.
      id = com.smartswitch.simple.file.share.transfer.R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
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

      id = R.id.fm_send;
      ConstraintLayout fmSend = ViewBindings.findChildViewById(rootView, id);
      if (fmSend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.send_btn_text;
      TextView sendBtnText = ViewBindings.findChildViewById(rootView, id);
      if (sendBtnText == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_selectedfile;
      TextView tvSelectedfile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedfile == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached once all twelve views were found; the root cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityCustomFilePickerBinding((ConstraintLayout) rootView, addViewContainer,
          cbSelectAll, clHeader, fmBack, fmSend, ivBack, linearLayout8, sendBtnText, tabLayout,
          tvHeader, tvSelectedfile, viewPager);
    }
    // id still holds the failed lookup. For example, if addViewContainer and cb_select_all succeed
    // but cl_header does not, the message names cl_header.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing one of these ids therefore fails at bind time with a NullPointerException,
    // not later at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
