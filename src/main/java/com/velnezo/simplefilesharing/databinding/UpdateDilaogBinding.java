/*
 * Holds typed references to the six required views of the update dialog layout. The one-argument
 * inflate delegates with no parent. The three-argument form inflates the layout detached,
 * optionally adds the root to the parent, then calls bind. bind searches the root for each child
 * in a fixed order and throws on the first one that is absent, so a returned binding has every
 * field set.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class UpdateDilaogBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout; a layout whose top view is another type fails
   * the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appNameForUpdate;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llForLine;

  @NonNull
  public final LinearLayout llForUpdate;

  @NonNull
  public final TextView textForSize;

  @NonNull
  public final TextView textForUpdate;

  private UpdateDilaogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appNameForUpdate, @NonNull Button btnSubmit,
      @NonNull LinearLayout llForLine, @NonNull LinearLayout llForUpdate,
      @NonNull TextView textForSize, @NonNull TextView textForUpdate) {
    this.rootView = rootView;
    this.appNameForUpdate = appNameForUpdate;
    this.btnSubmit = btnSubmit;
    this.llForLine = llForLine;
    this.llForUpdate = llForUpdate;
    this.textForSize = textForSize;
    this.textForUpdate = textForUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to derive the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout rather than the parent, which
    // bind requires as its root.
    View root = inflater.inflate(R.layout.update_dilaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDilaogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, so falling through to the return means all six
    // views were found. Lookups run in field order, so the reported ID is the first missing one in
    // that order.
    missingId: {
      id = R.id.app_name_for_update;
      TextView appNameForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (appNameForUpdate == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_for_line;
      LinearLayout llForLine = ViewBindings.findChildViewById(rootView, id);
      if (llForLine == null) {
        break missingId;
      }

      id = R.id.ll_for_update;
      LinearLayout llForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llForUpdate == null) {
        break missingId;
      }

      id = R.id.text_for_size;
      TextView textForSize = ViewBindings.findChildViewById(rootView, id);
      if (textForSize == null) {
        break missingId;
      }

      id = R.id.text_for_update;
      TextView textForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textForUpdate == null) {
        break missingId;
      }

      return new UpdateDilaogBinding((RelativeLayout) rootView, appNameForUpdate, btnSubmit,
          llForLine, llForUpdate, textForSize, textForUpdate);
    }
    // id still holds the failed lookup's ID here, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
