/*
 * Binds fragment_custom_message: a ConstraintLayout root holding one required RecyclerView,
 * rv_message. Both inflate overloads feed into bind, which finds the list by ID or throws a
 * NullPointerException naming the missing ID.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class FragmentCustomMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvMessage;

    private FragmentCustomMessageBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView rvMessage) {
        this.rootView = rootView;
        this.rvMessage = rvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_custom_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomMessageBinding bind(@NonNull View rootView) {

        // Set before the lookup so that, after a break, the code below the labelled block can
        // report exactly which ID was missing.
        int id;
        missingId:
        {
            id = R.id.rv_message;
            RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            // Runs only if rv_message exists. The cast requires the layout root to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentCustomMessageBinding((ConstraintLayout) rootView, rvMessage);
        }
        // The break is the only path here, so id is R.id.rv_message, and getResourceName gives a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
