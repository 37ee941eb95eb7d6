/*
 * Holds typed references to the five id-bearing views of a layout rooted at a ConstraintLayout: a
 * RecyclerView, an EditText, two TextViews and a nested ConstraintLayout. The inflate overloads
 * build the layout and pass its root to bind, which looks up each view in order. It either
 * constructs the binding or throws, naming the first id it could not find.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class TesttttetststBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView countryRV;

  @NonNull
  public final EditText etCountryName;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final ConstraintLayout universalActionbarId;

  /**
   * Private, so instances come only from bind once all five views are found.
   */
  private TesttttetststBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView countryRV, @NonNull EditText etCountryName,
      @NonNull TextView titleText, @NonNull TextView titleText1,
      @NonNull ConstraintLayout universalActionbarId) {
    this.rootView = rootView;
    this.countryRV = countryRV;
    this.etCountryName = etCountryName;
    this.titleText = titleText;
    this.titleText1 = titleText1;
    this.universalActionbarId = universalActionbarId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TesttttetststBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TesttttetststBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the layout's root as the return value; attaching happens on the next line,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.testtttetstst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TesttttetststBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The first missing view in this order is the one reported: if countryRV is present but
      // etCountryName is not, id holds etCountryName's id when the block is left.
      id = com.smartswitch.simple.file.share.transfer.R.id.countryRV;
      RecyclerView countryRV = ViewBindings.findChildViewById(rootView, id);
      if (countryRV == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.etCountryName;
      EditText etCountryName = ViewBindings.findChildViewById(rootView, id);
      if (etCountryName == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_1;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.universal_actionbar_id;
      ConstraintLayout universalActionbarId = ViewBindings.findChildViewById(rootView, id);
      if (universalActionbarId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new TesttttetststBinding((ConstraintLayout) rootView, countryRV, etCountryName,
          titleText, titleText1, universalActionbarId);
    }
    // Reached only by a break, with id holding the failed lookup's id; its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
