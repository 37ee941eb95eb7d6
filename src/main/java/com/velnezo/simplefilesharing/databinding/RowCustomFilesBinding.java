/*
 * Gives typed access to the views of a file row: a checkbox, an icon, two text views and an inner
 * RelativeLayout, with the RelativeLayout root also exposed as RelativeLayout1. inflate loads the
 * row layout and passes it to bind, which can also be called on a row inflated elsewhere. bind
 * casts the root, then finds the five children by id in order. It builds the holder only when all
 * are present and otherwise throws with the first missing view's resource name.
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

public final class RowCustomFilesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: bind assigns the root view here, so this field and getRoot return one
     * object.
     */
    @NonNull
    public final RelativeLayout RelativeLayout1;

    @NonNull
    public final CheckBox lrCbCheck;

    @NonNull
    public final ImageView lrIvFileIcon;

    @NonNull
    public final TextView lrTvFileName;

    @NonNull
    public final TextView lrTvdate;

    /**
     * A child RelativeLayout found by id, separate from the root and from RelativeLayout1.
     */
    @NonNull
    public final RelativeLayout textViewRelativeLayout;

    /**
     * Private, reached only from bind after all five lookups return non-null.
     */
    private RowCustomFilesBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RelativeLayout1,
            @NonNull CheckBox lrCbCheck, @NonNull ImageView lrIvFileIcon, @NonNull TextView lrTvFileName,
            @NonNull TextView lrTvdate, @NonNull RelativeLayout textViewRelativeLayout) {
        this.rootView = rootView;
        this.RelativeLayout1 = RelativeLayout1;
        this.lrCbCheck = lrCbCheck;
        this.lrIvFileIcon = lrIvFileIcon;
        this.lrTvFileName = lrTvFileName;
        this.lrTvdate = lrTvdate;
        this.textViewRelativeLayout = textViewRelativeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustomFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops the inflater from attaching, so the row itself is returned. When
        // attachToParent is true the row is added by hand, and parent must not be null.
        View root = inflater.inflate(R.layout.row_custom_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomFilesBinding bind(@NonNull View rootView) {
        // Any missing child view jumps to the error below with its id.
        int id;
        missingId: {
            // Casting first means a root of the wrong type fails with ClassCastException before
            // any lookup.
            RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

            // Lookups go in this order and end at the first null; id then still holds that view's
            // id.
            id = R.id.lr_cbCheck;
            CheckBox lrCbCheck = ViewBindings.findChildViewById(rootView, id);
            if (lrCbCheck == null) {
                break missingId;
            }

            id = R.id.lr_ivFileIcon;
            ImageView lrIvFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (lrIvFileIcon == null) {
                break missingId;
            }

            id = R.id.lr_tvFileName;
            TextView lrTvFileName = ViewBindings.findChildViewById(rootView, id);
            if (lrTvFileName == null) {
                break missingId;
            }

            id = R.id.lr_tvdate;
            TextView lrTvdate = ViewBindings.findChildViewById(rootView, id);
            if (lrTvdate == null) {
                break missingId;
            }

            id = R.id.textViewRelativeLayout;
            RelativeLayout textViewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (textViewRelativeLayout == null) {
                break missingId;
            }

            return new RowCustomFilesBinding((RelativeLayout) rootView, RelativeLayout1, lrCbCheck, lrIvFileIcon,
                    lrTvFileName, lrTvdate, textViewRelativeLayout);
        }
        // For example, when lr_tvdate is absent the first four lookups pass, id holds lr_tvdate's
        // id, and the message ends with id/lr_tvdate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
