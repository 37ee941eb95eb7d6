/*
 * Gives typed, non-null access to the views of the item_document layout, whose root is a CardView.
 * Either inflate overload builds the tree and passes its root to bind. bind finds each child by
 * id, casts the root, and stores them all in final fields, so later code reads those fields or
 * getRoot instead of searching the tree again.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView docName;

  @NonNull
  public final TextView docSize;

  @NonNull
  public final CheckBox fileCheck;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CardView main;

  private ItemDocumentBinding(@NonNull CardView rootView, @NonNull TextView docName,
      @NonNull TextView docSize, @NonNull CheckBox fileCheck, @NonNull ImageView imageView11,
      @NonNull LinearLayout linearLayout, @NonNull CardView main) {
    this.rootView = rootView;
    this.docName = docName;
    this.docSize = docSize;
    this.fileCheck = fileCheck;
    this.imageView11 = imageView11;
    this.linearLayout = linearLayout;
    this.main = main;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it. attachToRoot false keeps
    // the returned view the layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id still set to the id being searched, so the code after
    // the block can name the absent view.
    missingId: {
      id = R.id.doc_name;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.doc_size;
      TextView docSize = ViewBindings.findChildViewById(rootView, id);
      if (docSize == null) {
        break missingId;
      }

      id = R.id.file_check;
      CheckBox fileCheck = ViewBindings.findChildViewById(rootView, id);
      if (fileCheck == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so main is the root itself, cast to
      // CardView. A root that is not a CardView throws ClassCastException here.
      CardView main = (CardView) rootView;

      return new ItemDocumentBinding((CardView) rootView, docName, docSize, fileCheck, imageView11,
          linearLayout, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
