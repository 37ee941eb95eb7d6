/*
 * Holds typed references to the views of the transfer-completed alert layout. inflate creates the
 * layout without attaching it, adds it to the parent only when asked, and passes the root to bind.
 * bind looks up four required children by ID and either builds the holder or throws, naming the
 * first ID it could not find.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class TranferCompletedAlertBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's top view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvFilesNumber;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind once every child lookup has succeeded.
   */
  private TranferCompletedAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView tvFilesNumber, @NonNull TextView tvOk,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.tvFilesNumber = tvFilesNumber;
    this.tvOk = tvOk;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranferCompletedAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranferCompletedAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated layout itself is returned rather than the parent;
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.tranfer_completed_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranferCompletedAlertBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID that failed for the message
    // below.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tv_files_number;
      TextView tvFilesNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesNumber == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new TranferCompletedAlertBinding((ConstraintLayout) rootView, imageView3,
          tvFilesNumber, tvOk, tvStatus);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
