/*
 * Binds home_permission_dialog, whose root is a LinearLayout, to five typed child views. These are
 * a Button, an ImageView, a MyJustifiedTextView and two plain TextViews. The inflate overloads
 * create the tree and pass it to bind. bind resolves btn_agree, img_logo, text_info, txt_pri_infor
 * and txt_priva in that order and throws a NullPointerException for the first one absent. Unlike
 * the fragment bindings, getRoot returns a LinearLayout, so callers get that type without casting.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;
import com.velnezo.simplefilesharing.util.MyJustifiedTextView;

public final class HomePermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final MyJustifiedTextView textInfo;

  @NonNull
  public final TextView txtPriInfor;

  @NonNull
  public final TextView txtPriva;

  /**
   * Private; only bind constructs instances, after every view has been found.
   */
  private HomePermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull ImageView imgLogo, @NonNull MyJustifiedTextView textInfo,
      @NonNull TextView txtPriInfor, @NonNull TextView txtPriva) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.imgLogo = imgLogo;
    this.textInfo = textInfo;
    this.txtPriInfor = txtPriInfor;
    this.txtPriva = txtPriva;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call, so a non-null parent only contributes layout
    // params. A true attachToParent then requires that parent for the addView below.
    View root = inflater.inflate(R.layout.home_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePermissionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if btn_agree and img_logo are present but text_info is missing, the break
    // leaves id at text_info and the last two lookups are skipped.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.text_info;
      // The generic lookup returns whatever view carries text_info, so if it is not a
      // MyJustifiedTextView, the assignment throws ClassCastException rather than taking the
      // break.
      MyJustifiedTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.txt_pri_infor;
      TextView txtPriInfor = ViewBindings.findChildViewById(rootView, id);
      if (txtPriInfor == null) {
        break missingId;
      }

      id = R.id.txt_priva;
      TextView txtPriva = ViewBindings.findChildViewById(rootView, id);
      if (txtPriva == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new HomePermissionDialogBinding((LinearLayout) rootView, btnAgree, imgLogo, textInfo,
          txtPriInfor, txtPriva);
    }
    // Runs only after a break; the id saved in id is expanded to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
