/*
 * Binds fragment_custom_music: a ConstraintLayout root with one required RecyclerView, rv_music.
 * inflate builds the tree from the layout and calls bind, which fetches the list by ID or throws a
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

public final class FragmentCustomMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvMusic;

    private FragmentCustomMusicBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RecyclerView rvMusic) {
        this.rootView = rootView;
        this.rvMusic = rvMusic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_custom_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomMusicBinding bind(@NonNull View rootView) {

        // Records the ID under lookup so that a miss can be reported after the labelled block.
        int id;
        missingId:
        {
            id = R.id.rv_music;
            RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
            if (rvMusic == null) {
                break missingId;
            }

            // Reached only when rv_music was found. The root must be a ConstraintLayout, or this
            // cast throws ClassCastException.
            return new FragmentCustomMusicBinding((ConstraintLayout) rootView, rvMusic);
        }
        // Only reachable through the break, so id is R.id.rv_music, and the message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
