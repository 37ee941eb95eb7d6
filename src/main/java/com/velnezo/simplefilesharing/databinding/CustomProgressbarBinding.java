/*
 * Binds R.layout.custom_progressbar, a LinearLayout root with one TextView; inflate builds the
 * layout, and bind requires that TextView and throws NullPointerException if it is absent.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class CustomProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; bind refuses to build the binding without it.
   */
  @NonNull
  public final TextView txtProgressbar;

  private CustomProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtProgressbar) {
    this.rootView = rootView;
    this.txtProgressbar = txtProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned root stays the layout itself; attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.custom_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sole lookup, so any failure always reports txt_progressbar.
      id = R.id.txt_progressbar;
      TextView txtProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CustomProgressbarBinding((LinearLayout) rootView, txtProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
