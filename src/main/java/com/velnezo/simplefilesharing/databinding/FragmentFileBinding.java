/*
 * Binds the fragment_file layout and exposes twelve of its child views as final fields under a
 * ConstraintLayout root: eight LinearLayouts, a CheckBox, a RecyclerView, a RelativeLayout and a
 * TextView. Both inflate overloads build the tree and pass it to bind. bind resolves the ids one
 * at a time in a fixed order and stops at the first absent one, so a layout missing several views
 * reports only the earliest in that order. Every field is set once in the private constructor and
 * never reassigned, so one binding stays tied to one inflated tree.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class FragmentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDocs;

  @NonNull
  public final LinearLayout btnPdf;

  @NonNull
  public final LinearLayout btnSlides;

  @NonNull
  public final LinearLayout btnZip;

  @NonNull
  public final LinearLayout cbLayout;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final RecyclerView filesRecycler;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout notFound;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentFileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnDocs,
      @NonNull LinearLayout btnPdf, @NonNull LinearLayout btnSlides, @NonNull LinearLayout btnZip,
      @NonNull LinearLayout cbLayout, @NonNull CheckBox cbSelectAll,
      @NonNull RecyclerView filesRecycler, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout notFound,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btnDocs = btnDocs;
    this.btnPdf = btnPdf;
    this.btnSlides = btnSlides;
    this.btnZip = btnZip;
    this.cbLayout = cbLayout;
    this.cbSelectAll = cbSelectAll;
    this.filesRecycler = filesRecycler;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.notFound = notFound;
    this.rlLayout = rlLayout;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes have no container to resolve against, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching, but a non-null parent still gives the root
    // matching layout params. The manual addView below means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so a break leaves id on the view that failed. For
    // example, if btn_docs and btn_pdf are found but btn_slides is absent, the break happens with
    // id set to btn_slides and the nine later lookups are skipped.
    missingId: {
      id = com.smartswitch.simple.file.share.transfer.R.id.btn_docs;
      LinearLayout btnDocs = ViewBindings.findChildViewById(rootView, id);
      if (btnDocs == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.btn_pdf;
      LinearLayout btnPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPdf == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.btn_slides;
      LinearLayout btnSlides = ViewBindings.findChildViewById(rootView, id);
      if (btnSlides == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.btn_zip;
      LinearLayout btnZip = ViewBindings.findChildViewById(rootView, id);
      if (btnZip == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.cb_layout;
      LinearLayout cbLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbLayout == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.files_recycler;
      RecyclerView filesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filesRecycler == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.not_found;
      LinearLayout notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments must follow the constructor's
      // parameter order; eight of them share the LinearLayout type, so a swap would still compile
      // but bind the wrong views.
      return new FragmentFileBinding((ConstraintLayout) rootView, btnDocs, btnPdf, btnSlides, btnZip,
          cbLayout, cbSelectAll, filesRecycler, linearLayout2, linearLayout3, notFound, rlLayout,
          tvSelectedCount);
    }
    // Only reachable through a break; getResourceName expands the numeric id to its
    // package:type/name form so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means a caller never receives a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
