/*
 * Binds the five children of the new-features dialog layout under a RelativeLayout root: clipboard
 * icon, heading, QR code image, close icon and share-link text. The inflate overloads create the
 * root from the layout and pass it to bind. bind resolves the children in a fixed order and builds
 * the binding only when all five are found.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class DialogNewFeaturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clipboardIcon;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final ImageView idIVQrcode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView shareLinkBtn;

  private DialogNewFeaturesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clipboardIcon, @NonNull TextView headingTxt, @NonNull ImageView idIVQrcode,
      @NonNull ImageView ivClose, @NonNull TextView shareLinkBtn) {
    this.rootView = rootView;
    this.clipboardIcon = clipboardIcon;
    this.headingTxt = headingTxt;
    this.idIVQrcode = idIVQrcode;
    this.ivClose = ivClose;
    this.shareLinkBtn = shareLinkBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFeaturesBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, when the block is left early, it names the view
    // whose lookup failed.
    int id;
    missingId: {
      id = R.id.clipboard_icon;
      ImageView clipboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (clipboardIcon == null) {
        break missingId;
      }

      id = R.id.heading_txt;
      TextView headingTxt = ViewBindings.findChildViewById(rootView, id);
      if (headingTxt == null) {
        break missingId;
      }

      // This identifier comes from a different R class than the imported one, so it must match the
      // id actually set in the inflated layout for the lookup to succeed.
      id = com.smartswitch.simple.file.share.transfer.R.id.idIVQrcode;
      ImageView idIVQrcode = ViewBindings.findChildViewById(rootView, id);
      if (idIVQrcode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.share_link_btn;
      TextView shareLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkBtn == null) {
        break missingId;
      }

      return new DialogNewFeaturesBinding((RelativeLayout) rootView, clipboardIcon, headingTxt,
          idIVQrcode, ivClose, shareLinkBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If the
    // id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
