/*
 * Gives typed access to an image row's picture, checkbox and inner RelativeLayout under a
 * RelativeLayout root. inflate loads the layout and hands its root to bind. bind finds the three
 * children by id in order and builds the holder only when all exist; otherwise it throws with the
 * resource name of the first missing view.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class RowCustomImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView galleryimage;

    @NonNull
    public final CheckBox imagecheckbox;

    /**
     * Found by id as a child, so it is a separate view from the root that getRoot returns.
     */
    @NonNull
    public final RelativeLayout parentRelativeLayout;

    /**
     * Private; bind calls it only once all three children have been found.
     */
    private RowCustomImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView galleryimage,
            @NonNull CheckBox imagecheckbox, @NonNull RelativeLayout parentRelativeLayout) {
        this.rootView = rootView;
        this.galleryimage = galleryimage;
        this.imagecheckbox = imagecheckbox;
        this.parentRelativeLayout = parentRelativeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustomImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the row, so the view passed to bind is the row root. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.row_custom_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomImageBinding bind(@NonNull View rootView) {
        // Any missing child view jumps to the error below with its id.
        int id;
        missingId: {
            // id is updated ahead of each lookup, so a break leaves the missing view's id for the
            // message.
            id = R.id.galleryimage;
            ImageView galleryimage = ViewBindings.findChildViewById(rootView, id);
            if (galleryimage == null) {
                break missingId;
            }

            id = R.id.imagecheckbox;
            CheckBox imagecheckbox = ViewBindings.findChildViewById(rootView, id);
            if (imagecheckbox == null) {
                break missingId;
            }

            id = R.id.parentRelativeLayout;
            RelativeLayout parentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentRelativeLayout == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups have succeeded.
            return new RowCustomImageBinding((RelativeLayout) rootView, galleryimage, imagecheckbox,
                    parentRelativeLayout);
        }
        // Resource name of the saved id. For example, a missing imagecheckbox gives a message
        // ending in id/imagecheckbox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
