/*
 * Gives typed access to a message row's checkbox, profile image and two text views under a
 * RelativeLayout root. Rows come from inflate, which loads the layout and passes its root to bind,
 * or from bind on an existing view. bind finds the four children by id in a fixed order and
 * creates the holder only when all are found. The first missing one ends binding with a
 * NullPointerException that names its resource.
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

public final class RowCustomMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox appCheckbox;

    @NonNull
    public final ImageView imageViewProfile;

    @NonNull
    public final TextView textViewCallDate;

    @NonNull
    public final TextView textViewCallNumber;

    /**
     * Private, so each instance holds four views that bind has checked as non-null.
     */
    private RowCustomMessageBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox appCheckbox,
            @NonNull ImageView imageViewProfile, @NonNull TextView textViewCallDate,
            @NonNull TextView textViewCallNumber) {
        this.rootView = rootView;
        this.appCheckbox = appCheckbox;
        this.imageViewProfile = imageViewProfile;
        this.textViewCallDate = textViewCallDate;
        this.textViewCallNumber = textViewCallNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the row stays detached and its root layout attributes are not turned
     * into layout parameters.
     */
    @NonNull
    public static RowCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the row rather than the parent. Attaching is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_custom_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomMessageBinding bind(@NonNull View rootView) {
        // Any missing child view jumps to the error below with its id.
        int id;
        missingId: {
            // Lookups stop at the first null and leave its id in id; views after it are not
            // searched.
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

            id = R.id.textViewCallNumber;
            TextView textViewCallNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewCallNumber == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every child has been found.
            return new RowCustomMessageBinding((RelativeLayout) rootView, appCheckbox, imageViewProfile,
                    textViewCallDate, textViewCallNumber);
        }
        // For example, with textViewCallDate missing, the first two lookups pass and the message
        // ends with id/textViewCallDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
