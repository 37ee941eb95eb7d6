/*
 * Binds the views of R.layout.assign_tag_dialog to typed final fields. inflate builds the layout
 * and forwards it to bind; bind looks up five children by ID in order and throws on the first one
 * missing, so a returned instance never holds a null view.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class AssignTagDialogBinding implements ViewBinding {
  /**
   * bind casts the supplied view to RelativeLayout; the root must be that type or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colorPicker;

  @NonNull
  public final EditText editTagName;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textview;

  private AssignTagDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView colorPicker,
      @NonNull EditText editTagName, @NonNull RelativeLayout mainlayout,
      @NonNull RecyclerView recyclerview, @NonNull TextView textview) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.editTagName = editTagName;
    this.mainlayout = mainlayout;
    this.recyclerview = recyclerview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the return value the layout root,
    // while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.assign_tag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignTagDialogBinding bind(@NonNull View rootView) {
    int id;
    // If colorPicker and editTagName are both absent, the error names colorPicker, since lookups
    // run in this order and the first failure ends the block.
    missingId: {
      id = R.id.colorPicker;
      ImageView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.editTagName;
      EditText editTagName = ViewBindings.findChildViewById(rootView, id);
      if (editTagName == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new AssignTagDialogBinding((RelativeLayout) rootView, colorPicker, editTagName,
          mainlayout, recyclerview, textview);
    }
    // Turns the stored integer ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
