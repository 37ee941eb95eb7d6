/*
 * Binds the activity_enter_code layout to nine typed view fields plus its ConstraintLayout root.
 * The one-argument inflate delegates to the three-argument form, which inflates the layout and
 * passes the result to bind. bind can also be called directly on a view tree that already exists.
 * It resolves each id in a fixed order and throws a NullPointerException naming the first view
 * that is absent, so a returned binding never holds a null field.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ActivityEnterCodeBinding implements ViewBinding {
  /**
   * Private root, the exact view bind received; it is returned by getRoot and cast to
   * ConstraintLayout when the instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * The only EditText in this binding; bind requires the view at edt_enter_code to be an EditText,
   * or the assignment there fails with a ClassCastException.
   */
  @NonNull
  public final EditText edtEnterCode;

  @NonNull
  public final FrameLayout fmBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvEnterCode;

  @NonNull
  public final TextView tvHeader;

  /**
   * Only bind constructs this class, passing views it has already checked for null; every field is
   * final and never changes.
   */
  private ActivityEnterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull ConstraintLayout clHeader,
      @NonNull EditText edtEnterCode, @NonNull FrameLayout fmBack, @NonNull ImageView ivBack,
      @NonNull ImageView ivIllustration, @NonNull ImageView ivRight, @NonNull TextView tvEnterCode,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.clHeader = clHeader;
    this.edtEnterCode = edtEnterCode;
    this.fmBack = fmBack;
    this.ivBack = ivBack;
    this.ivIllustration = ivIllustration;
    this.ivRight = ivRight;
    this.tvEnterCode = tvEnterCode;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.addViewContainer;
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.edt_enter_code;
      EditText edtEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (edtEnterCode == null) {
        break missingId;
      }

      id = R.id.fm_back;
      FrameLayout fmBack = ViewBindings.findChildViewById(rootView, id);
      if (fmBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_enter_code;
      TextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ActivityEnterCodeBinding((ConstraintLayout) rootView, addViewContainer, clHeader,
          edtEnterCode, fmBack, ivBack, ivIllustration, ivRight, tvEnterCode, tvHeader);
    }
    // For example, if every view exists except iv_right, id is R.id.iv_right and the message ends
    // with the resource name package:id/iv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
