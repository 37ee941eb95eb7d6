/*
 * Binds the activity_local_share_main_screen layout into nine typed view fields and a
 * ConstraintLayout root. Creation runs one way: inflate builds the layout from the resource and
 * passes it to bind, or a caller passes an existing tree to bind directly. bind checks each id in
 * the order written and throws a NullPointerException that names the first view it cannot find.
 * Once built, the instance is read-only, and every view field and the root are final.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class ActivityLocalShareMainScreenBinding implements ViewBinding {
  /**
   * Private root, the same object given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addViewContainer;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Declared as a LinearLayout, like btnSendLocal, linearLayout5 and noHistoryView, so each of
   * those ids must resolve to a LinearLayout or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnRecieveLocal;

  @NonNull
  public final LinearLayout btnSendLocal;

  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout noHistoryView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so instances exist only through bind, with every argument already non-null.
   */
  private ActivityLocalShareMainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addViewContainer, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnRecieveLocal, @NonNull LinearLayout btnSendLocal,
      @NonNull RecyclerView historyRecyclerview, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout noHistoryView, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.btnBack = btnBack;
    this.btnRecieveLocal = btnRecieveLocal;
    this.btnSendLocal = btnSendLocal;
    this.historyRecyclerview = historyRecyclerview;
    this.linearLayout5 = linearLayout5;
    this.noHistoryView = noHistoryView;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalShareMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalShareMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_share_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalShareMainScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A lookup that returns null breaks out of this block with id left at the failing view's id,
    // skipping every later lookup.
    missingId: {
      id = R.id.addViewContainer;
      FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      // This id and several others in this block (btn_recieve_local, btn_send_local,
      // history_recyclerview, no_history_view) are taken from another package's R class, not the
      // imported one; the error message reports whichever resource id was last set.
      id = com.smartswitch.simple.file.share.transfer.R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.btn_recieve_local;
      LinearLayout btnRecieveLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnRecieveLocal == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.btn_send_local;
      LinearLayout btnSendLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLocal == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.history_recyclerview;
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      // Read from the imported R class, as are addViewContainer, textView3 and textView4.
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.no_history_view;
      LinearLayout noHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, and requires the root to be a
      // ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityLocalShareMainScreenBinding((ConstraintLayout) rootView, addViewContainer,
          btnBack, btnRecieveLocal, btnSendLocal, historyRecyclerview, linearLayout5, noHistoryView,
          textView3, textView4);
    }
    // For example, with history_recyclerview absent, id is still that view's id, so the message
    // ends with its package-qualified name, id/history_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
