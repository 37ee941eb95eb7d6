/*
 * Gives typed access to the six child views of a call-log row (a checkbox, a profile image and
 * four text views) under a RelativeLayout root. inflate loads the row layout and passes its root
 * to bind; bind can also be used alone on an existing row view. bind finds each child by id in
 * turn and creates the holder only when every one is found; otherwise it throws
 * NullPointerException with the resource name of the first absent view. The root is reachable only
 * through getRoot, not through a public field.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class RowCustomCallLogBinding implements ViewBinding {
    /**
     * The row's outer layout. It is cast from the view handed to bind and is the value getRoot
     * returns.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox appCheckbox;

    @NonNull
    public final ImageView imageViewProfile;

    @NonNull
    public final TextView textViewCallDate;

    @NonNull
    public final TextView textViewCallDuration;

    @NonNull
    public final TextView textViewCallNumber;

    @NonNull
    public final TextView textViewName;

    /**
     * Private, so every instance has passed bind's null checks for all six children.
     */
    private RowCustomCallLogBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox appCheckbox,
            @NonNull ImageView imageViewProfile, @NonNull TextView textViewCallDate,
            @NonNull TextView textViewCallDuration, @NonNull TextView textViewCallNumber,
            @NonNull TextView textViewName) {
        this.rootView = rootView;
        this.appCheckbox = appCheckbox;
        this.imageViewProfile = imageViewProfile;
        this.textViewCallDate = textViewCallDate;
        this.textViewCallDuration = textViewCallDuration;
        this.textViewCallNumber = textViewCallNumber;
        this.textViewName = textViewName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Short form with no parent: the row is not attached, and its root layout attributes get no
     * parent to build layout parameters from.
     */
    @NonNull
    public static RowCustomCallLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomCallLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by addView after inflation rather than by the inflater, so the
        // view passed to bind is always the row root. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.row_custom_call_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomCallLogBinding bind(@NonNull View rootView) {
        // Any missing child view jumps to the error below with its id.
        int id;
        missingId: {
            // Checks run in this order and stop at the first missing view; id keeps that view's id
            // for the error below.
            id = R.id.app_checkbox;
            CheckBox appCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (appCheckbox == null) {
                break missingId;
            }

            id = R.id.imageViewProfile;
            ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProfile == null) {
                break missingId;
            }

            id = R.id.textViewCallDate;
            TextView textViewCallDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewCallDate == null) {
                break missingId;
            }

            id = R.id.textViewCallDuration;
            TextView textViewCallDuration = ViewBindings.findChildViewById(rootView, id);
            if (textViewCallDuration == null) {
                break missingId;
            }

            id = R.id.textViewCallNumber;
            TextView textViewCallNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewCallNumber == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new RowCustomCallLogBinding((RelativeLayout) rootView, appCheckbox, imageViewProfile,
                    textViewCallDate, textViewCallDuration, textViewCallNumber, textViewName);
        }
        // getResourceName maps the saved id to its name. For example, a row lacking
        // textViewCallNumber yields a message ending in id/textViewCallNumber.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
