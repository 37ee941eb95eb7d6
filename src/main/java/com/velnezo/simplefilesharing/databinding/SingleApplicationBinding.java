/*
 * Binds the single_application layout, a RelativeLayout root holding a checkbox, an icon, a name
 * label and a LinearLayout, into typed fields. inflate builds the tree and passes the root to
 * bind. bind resolves the child ids in order and throws NullPointerException naming the first one
 * that is missing.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class SingleApplicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox appCheckbox;

  @NonNull
  public final ImageView imgappIcon;

  @NonNull
  public final LinearLayout linearLayoutmain;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final RelativeLayout singleAppLayout;

  @NonNull
  public final TextView txtappName;

  private SingleApplicationBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox appCheckbox,
      @NonNull ImageView imgappIcon, @NonNull LinearLayout linearLayoutmain,
      @NonNull RelativeLayout singleAppLayout, @NonNull TextView txtappName) {
    this.rootView = rootView;
    this.appCheckbox = appCheckbox;
    this.imgappIcon = imgappIcon;
    this.linearLayoutmain = linearLayoutmain;
    this.singleAppLayout = singleAppLayout;
    this.txtappName = txtappName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root and not the parent.
    // Attaching happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.single_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_checkbox;
      CheckBox appCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (appCheckbox == null) {
        break missingId;
      }

      id = R.id.imgapp_icon;
      ImageView imgappIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgappIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutmain;
      LinearLayout linearLayoutmain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutmain == null) {
        break missingId;
      }

      // The root itself serves as this view, so there is no id to check and id is not updated. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout singleAppLayout = (RelativeLayout) rootView;

      id = R.id.txtapp_name;
      TextView txtappName = ViewBindings.findChildViewById(rootView, id);
      if (txtappName == null) {
        break missingId;
      }

      return new SingleApplicationBinding((RelativeLayout) rootView, appCheckbox, imgappIcon,
          linearLayoutmain, singleAppLayout, txtappName);
    }
    // id holds the last id assigned before the break, for example R.id.imgapp_icon when only the
    // icon is missing. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
