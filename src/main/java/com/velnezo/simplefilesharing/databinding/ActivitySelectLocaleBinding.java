package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

/**
 * Typed view references for activity_select_locale, including a nested binding for the included
 * native ad block.
 */
public final class ActivitySelectLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkmarkLocale;

  @NonNull
  public final RecyclerView countryRV;

  @NonNull
  public final EditText etCountryName;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final FrameLayout nativeMedium;

  @NonNull
  public final NativeAdBinding nativeMediumAdViewContent;

  @NonNull
  public final LinearLayout parentRelativeLayout;

  @NonNull
  public final TextView titleLang;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText1;

  private ActivitySelectLocaleBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkmarkLocale, @NonNull RecyclerView countryRV,
      @NonNull EditText etCountryName, @NonNull AppCompatImageView ivThumb,
      @NonNull FrameLayout nativeMedium, @NonNull NativeAdBinding nativeMediumAdViewContent,
      @NonNull LinearLayout parentRelativeLayout, @NonNull TextView titleLang,
      @NonNull TextView titleText, @NonNull TextView titleText1) {
    this.rootView = rootView;
    this.checkmarkLocale = checkmarkLocale;
    this.countryRV = countryRV;
    this.etCountryName = etCountryName;
    this.ivThumb = ivThumb;
    this.nativeMedium = nativeMedium;
    this.nativeMediumAdViewContent = nativeMediumAdViewContent;
    this.parentRelativeLayout = parentRelativeLayout;
    this.titleLang = titleLang;
    this.titleText = titleText;
    this.titleText1 = titleText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so the parent only supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed child must be present and the root must be a LinearLayout; otherwise this throws
   * instead of returning a binding.
   */
  @NonNull
  public static ActivitySelectLocaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several IDs here are read from another package's R class; a layout that uses the local R
      // name for the same view still has to match the value looked up here.
      id = com.smartswitch.simple.file.share.transfer.R.id.checkmark_locale;
      Button checkmarkLocale = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkLocale == null) {
        break missingId;
      }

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

      id = com.smartswitch.simple.file.share.transfer.R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.nativeMedium;
      FrameLayout nativeMedium = ViewBindings.findChildViewById(rootView, id);
      if (nativeMedium == null) {
        break missingId;
      }

      id = R.id.nativeMediumAdViewContent;
      // Looked up as a plain View because it is the root of an included layout whose own children
      // are resolved by NativeAdBinding.
      View nativeMediumAdViewContent = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediumAdViewContent == null) {
        break missingId;
      }
      // Binding the include here means a child missing inside it makes NativeAdBinding.bind fail
      // before the rest of this layout is checked.
      NativeAdBinding binding_nativeMediumAdViewContent = NativeAdBinding.bind(nativeMediumAdViewContent);

      id = R.id.parentRelativeLayout;
      LinearLayout parentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentRelativeLayout == null) {
        break missingId;
      }

      id = com.smartswitch.simple.file.share.transfer.R.id.title_lang;
      TextView titleLang = ViewBindings.findChildViewById(rootView, id);
      if (titleLang == null) {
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

      return new ActivitySelectLocaleBinding((LinearLayout) rootView, checkmarkLocale, countryRV,
          etCountryName, ivThumb, nativeMedium, binding_nativeMediumAdViewContent,
          parentRelativeLayout, titleLang, titleText, titleText1);
    }
    // Only reached through a break; id still holds the first lookup that failed, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
