/*
 * Wraps the activity_connection layout so that callers reach its thirteen required child views
 * through typed final fields instead of looking each one up. An instance comes from inflate, which
 * builds the tree from the layout and hands it to bind, or from calling bind directly on a tree
 * that already exists. bind looks up every view by id in a fixed order and throws on the first one
 * it cannot find, so a returned binding never holds a null field. getRoot gives back the tree's
 * top ConstraintLayout.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.budiyev.android.codescanner.CodeScannerView;
import com.velnezo.simplefilesharing.R;

public final class ActivityConnectionBinding implements ViewBinding {
  /**
   * Top of the tree, reachable only through getRoot. It is the same view that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCross;

  @NonNull
  public final TextView chooseClient;

  @NonNull
  public final RecyclerView deviceListRv;

  @NonNull
  public final LinearLayout generateQrBtn;

  @NonNull
  public final ImageView idIVQrcode;

  @NonNull
  public final ConstraintLayout otherView;

  /**
   * Typed as the carbon TextView, unlike chooseClient, which is android.widget.TextView. The field
   * type decides the cast applied to the looked-up view, so the layout must use this exact class
   * or bind throws ClassCastException.
   */
  @NonNull
  public final carbon.widget.TextView scanQr;

  @NonNull
  public final LinearLayout scanQrCode;

  /**
   * The binding only stores this scanner view; nothing here starts or configures it.
   */
  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final ConstraintLayout senderBg;

  @NonNull
  public final carbon.widget.TextView textView13;

  @NonNull
  public final carbon.widget.TextView textView14;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null.
   */
  private ActivityConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnCross, @NonNull TextView chooseClient,
      @NonNull RecyclerView deviceListRv, @NonNull LinearLayout generateQrBtn,
      @NonNull ImageView idIVQrcode, @NonNull ConstraintLayout otherView,
      @NonNull carbon.widget.TextView scanQr, @NonNull LinearLayout scanQrCode,
      @NonNull CodeScannerView scannerView, @NonNull ConstraintLayout senderBg,
      @NonNull carbon.widget.TextView textView13, @NonNull carbon.widget.TextView textView14) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCross = btnCross;
    this.chooseClient = chooseClient;
    this.deviceListRv = deviceListRv;
    this.generateQrBtn = generateQrBtn;
    this.idIVQrcode = idIVQrcode;
    this.otherView = otherView;
    this.scanQr = scanQr;
    this.scanQrCode = scanQrCode;
    this.scannerView = scannerView;
    this.senderBg = senderBg;
    this.textView13 = textView13;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are built for it. Attach is
    // hard-coded false because inflating with attach true returns the parent, not the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_connection, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, the throw happens here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Some ids come from the com.smartswitch R class and others from the com.velnezo R class; each
      // must stay the one the layout's view was compiled under, or the lookup misses.
      id = com.smartswitch.simple.file.share.transfer.R.id.btn_back;
      // findChildViewById is generic, so the result is cast to this local's type on assignment. A
      // view with this id but of another class throws ClassCastException instead of being treated
      // as missing.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.btn_cross;
      ImageButton btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.choose_client;
      TextView chooseClient = ViewBindings.findChildViewById(rootView, id);
      if (chooseClient == null) {
        break missingId;
      }

      id = R.id.deviceListRv;
      RecyclerView deviceListRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRv == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.generate_qr_btn;
      LinearLayout generateQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateQrBtn == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.idIVQrcode;
      ImageView idIVQrcode = ViewBindings.findChildViewById(rootView, id);
      if (idIVQrcode == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.other_view;
      ConstraintLayout otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.scan_qr;
      carbon.widget.TextView scanQr = ViewBindings.findChildViewById(rootView, id);
      if (scanQr == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.scan_qr_code;
      LinearLayout scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.sender_bg;
      ConstraintLayout senderBg = ViewBindings.findChildViewById(rootView, id);
      if (senderBg == null) {
        break missingId;
      }

      id = R.id.textView13;
      carbon.widget.TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      carbon.widget.TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityConnectionBinding((ConstraintLayout) rootView, btnBack, btnCross,
          chooseClient, deviceListRv, generateQrBtn, idIVQrcode, otherView, scanQr, scanQrCode,
          scannerView, senderBg, textView13, textView14);
    }
    // Example: if btn_back is found but btn_cross is not, id still holds btn_cross, so the message
    // names it in the resource form package:id/btn_cross.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout mismatch surfaces as that type to any caller
    // that catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
