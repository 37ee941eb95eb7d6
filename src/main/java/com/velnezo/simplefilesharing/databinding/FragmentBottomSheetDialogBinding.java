/*
 * Binds fragment_bottom_sheet_dialog to a LinearLayout root and four required children: three
 * TextViews and a plain View. bind fetches them in the order tv_day, tv_name, tv_tags, view_1. The
 * first one that is absent ends the labelled block, so the exception reports that ID. The inflate
 * overloads build the tree and hand it to bind.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class FragmentBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTags;

    /**
     * Typed only as View, so callers get no widget-specific methods without casting.
     */
    @NonNull
    public final View view1;

    private FragmentBottomSheetDialogBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView tvDay,
                                             @NonNull TextView tvName,
                                             @NonNull TextView tvTags,
                                             @NonNull View view1) {
        this.rootView = rootView;
        this.tvDay = tvDay;
        this.tvName = tvName;
        this.tvTags = tvTags;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetDialogBinding bind(@NonNull View rootView) {

        // Tracks the ID of the current lookup, so the error path can report whichever view was
        // missing.
        int id;
        missingId:
        {
            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tags;
            TextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }

            // Fetched as a plain View, so a widget of any type carrying this ID satisfies the
            // lookup.
            id = R.id.view_1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new FragmentBottomSheetDialogBinding((LinearLayout) rootView, tvDay, tvName,
                    tvTags, view1);
        }
        // Example: if tv_day is found but tv_name is absent, id was last set to R.id.tv_name, the
        // break jumps here, and the message names tv_name; tv_tags and view_1 are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
