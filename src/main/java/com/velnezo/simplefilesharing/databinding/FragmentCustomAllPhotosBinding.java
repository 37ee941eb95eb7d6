/*
 * Binds fragment_custom_all_photos: a RelativeLayout root with one required ProgressBar,
 * progressBar2. inflate builds the tree from the layout and passes it to bind. bind looks the bar
 * up by ID and throws a NullPointerException naming that ID if it is absent.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class FragmentCustomAllPhotosBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar2;

    private FragmentCustomAllPhotosBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ProgressBar progressBar2) {
        this.rootView = rootView;
        this.progressBar2 = progressBar2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomAllPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomAllPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_custom_all_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomAllPhotosBinding bind(@NonNull View rootView) {

        // Even with a single lookup, id is assigned before the search so the shared error path
        // after the block can report it.
        int id;
        missingId:
        {
            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            // Reached only if progressBar2 was found. The root cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new FragmentCustomAllPhotosBinding((RelativeLayout) rootView, progressBar2);
        }
        // Only reachable through the break, so id here is always R.id.progressBar2, and the
        // message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
