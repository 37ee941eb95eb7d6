/*
 * Collects the eight views of the tag-editing dialog layout under a RelativeLayout root, among
 * them the yes and no buttons, a color background and color picker, the tag-name input and a
 * nested main layout. Both inflate overloads end in bind, which looks the views up one by one and
 * throws on the first that is missing. The layout mixes two widget families. Anyone changing a
 * view's class in the layout must change the matching field type too, or that lookup's assignment
 * fails with a ClassCastException.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.velnezo.simplefilesharing.R;

public final class EditTagDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView colorBg;

  /**
   * Unlike colorBg, this field and image use the platform ImageView, written fully qualified
   * because the Carbon ImageView is imported under the short name.
   */
  @NonNull
  public final android.widget.ImageView colorPicker;

  @NonNull
  public final EditText editTagName;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final RelativeLayout mainlayout;

  /**
   * This is the platform TextView, while btnNo and btnYes are the imported Carbon TextView.
   */
  @NonNull
  public final android.widget.TextView textview;

  private EditTagDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull ImageView colorBg,
      @NonNull android.widget.ImageView colorPicker, @NonNull EditText editTagName,
      @NonNull android.widget.ImageView image, @NonNull RelativeLayout mainlayout,
      @NonNull android.widget.TextView textview) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.colorBg = colorBg;
    this.colorPicker = colorPicker;
    this.editTagName = editTagName;
    this.image = image;
    this.mainlayout = mainlayout;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_tag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTagDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNo;
      // The generic lookup infers TextView here from the target variable, so the Carbon type of
      // the found view is checked at this assignment.
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.color_bg;
      ImageView colorBg = ViewBindings.findChildViewById(rootView, id);
      if (colorBg == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      android.widget.ImageView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.editTagName;
      EditText editTagName = ViewBindings.findChildViewById(rootView, id);
      if (editTagName == null) {
        break missingId;
      }

      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      // mainlayout is a RelativeLayout found below the root, so it is a different view from
      // rootView itself.
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.textview;
      android.widget.TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new EditTagDialogBinding((RelativeLayout) rootView, btnNo, btnYes, colorBg, colorPicker,
          editTagName, image, mainlayout, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
