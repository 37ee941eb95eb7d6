/*
 * Ties the permission_dialog_new layout to typed fields for the Wi-Fi and location permission
 * dialog. inflate always calls bind. bind checks the views one by one in a fixed order and throws
 * for the first missing id. The binding exists only when all eight views and a LinearLayout root
 * are present.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

/**
 * Holds the views of the permission_dialog_new layout: the title and detail texts, the Wi-Fi and
 * location rows with their buttons, and the No / Yes buttons.
 */
public final class PermissionDialogNewBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and getRoot() returns it typed so no cast is needed when it is set
   * as a dialog's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLocationPermission;

  /**
   * Named like a button, but the layout makes it a TextView. It still takes click listeners, as
   * any View does.
   */
  @NonNull
  public final TextView btnNo;

  @NonNull
  public final Button btnWifiPermission;

  @NonNull
  public final TextView btnYes;

  /**
   * The location row is a container, so its visibility can be toggled as one block with its
   * button.
   */
  @NonNull
  public final LinearLayout location;

  /**
   * The field name comes straight from the layout id, so renaming the id renames this field.
   */
  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView tvWifidetails;

  /**
   * The Wi-Fi row, toggled as a block like the location row.
   */
  @NonNull
  public final LinearLayout wifi;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private PermissionDialogNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLocationPermission, @NonNull TextView btnNo,
      @NonNull Button btnWifiPermission, @NonNull TextView btnYes, @NonNull LinearLayout location,
      @NonNull TextView textView90, @NonNull TextView tvWifidetails, @NonNull LinearLayout wifi) {
    this.rootView = rootView;
    this.btnLocationPermission = btnLocationPermission;
    this.btnNo = btnNo;
    this.btnWifiPermission = btnWifiPermission;
    this.btnYes = btnYes;
    this.location = location;
    this.textView90 = textView90;
    this.tvWifidetails = tvWifidetails;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout params are not resolved, which suits a dialog
    // that supplies its own window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so the layout root, not the parent, reaches
    // bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.permission_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that failed.
    int id;
    // A break here jumps past the return straight to the exception.
    missingId: {
      id = R.id.btnLocationPermission;
      // findChildViewById looks only below the root, and returns null when the root is not a
      // ViewGroup.
      Button btnLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationPermission == null) {
        break missingId;
      }

      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnWifiPermission;
      Button btnWifiPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiPermission == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.location;
      LinearLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.tvWifidetails;
      TextView tvWifidetails = ViewBindings.findChildViewById(rootView, id);
      if (tvWifidetails == null) {
        break missingId;
      }

      id = R.id.wifi;
      LinearLayout wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; anything else throws
      // ClassCastException.
      return new PermissionDialogNewBinding((LinearLayout) rootView, btnLocationPermission, btnNo,
          btnWifiPermission, btnYes, location, textView90, tvWifidetails, wifi);
    }
    // getResourceName yields "package:id/entry", for example
    // "com.velnezo.simplefilesharing:id/btnYes", for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
