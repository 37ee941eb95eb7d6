/*
 * Gives typed access to a contact row's checkbox, profile image and two text views under a
 * RelativeLayout root. inflate loads the layout and hands its root to bind, which finds the four
 * children by id in a fixed order. The holder is built only when all four exist; the first absent
 * one ends binding with a NullPointerException that carries its resource name.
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

public final class RowCustomContactBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox appCheckbox;

    @NonNull
    public final ImageView imageViewProfile;

    @NonNull
    public final TextView textViewCallName;

    @NonNull
    public final TextView textViewNumber;

    /**
     * Private: bind is the only caller, and it passes only non-null views.
     */
    private RowCustomContactBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox appCheckbox,
            @NonNull ImageView imageViewProfile, @NonNull TextView textViewCallName,
            @NonNull TextView textViewNumber) {
        this.rootView = rootView;
        this.appCheckbox = appCheckbox;
        this.imageViewProfile = imageViewProfile;
        this.textViewCallName = textViewCallName;
        this.textViewNumber = textViewNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustomContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so the returned view is the row. addView below attaches it
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.row_custom_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomContactBinding bind(@NonNull View rootView) {
        // Any missing child view jumps to the error below with its id.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it naming the view that was not
            // found; views after it are not searched.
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

            id = R.id.textViewCallName;
            TextView textViewCallName = ViewBindings.findChildViewById(rootView, id);
            if (textViewCallName == null) {
                break missingId;
            }

            id = R.id.textViewNumber;
            TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewNumber == null) {
                break missingId;
            }

            // The root cast to RelativeLayout comes last, so it runs only once every child was
            // found.
            return new RowCustomContactBinding((RelativeLayout) rootView, appCheckbox, imageViewProfile,
                    textViewCallName, textViewNumber);
        }
        // Builds the message from the resource name of the saved id, so the error names the
        // missing view, for example one ending in id/textViewNumber.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
