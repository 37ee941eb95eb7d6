/*
 * Binds fragment_custom_call_log: a ConstraintLayout root with one required RecyclerView,
 * rv_call_log. inflate creates the tree from the layout and calls bind. bind finds the list by ID
 * or throws a NullPointerException that names the missing ID.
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

public final class FragmentCustomCallLogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCallLog;

    private FragmentCustomCallLogBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView rvCallLog) {
        this.rootView = rootView;
        this.rvCallLog = rvCallLog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomCallLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomCallLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_custom_call_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomCallLogBinding bind(@NonNull View rootView) {

        // id is set before each lookup so the error path after the labelled block can name the ID
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.rv_call_log;
            RecyclerView rvCallLog = ViewBindings.findChildViewById(rootView, id);
            if (rvCallLog == null) {
                break missingId;
            }

            // Only reached when rv_call_log was found. The cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new FragmentCustomCallLogBinding((ConstraintLayout) rootView, rvCallLog);
        }
        // Reached solely via the break, so id is R.id.rv_call_log, and the message shows that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
