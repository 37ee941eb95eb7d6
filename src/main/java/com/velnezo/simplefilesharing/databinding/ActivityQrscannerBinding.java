/*
 * Binds the activity_qrscanner layout: a ConstraintLayout root holding a FrameLayout container, an
 * ImageView and a CodeScannerView. Either inflate method builds the tree and routes it through
 * bind, which checks the three children in the order addViewContainer, ivPick, scannerView and
 * stops at the first one absent. On success the three views become public final fields next to the
 * private root; on failure a NullPointerException carries the resource name of the missing id.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.velnezo.simplefilesharing.R;

public final class ActivityQrscannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout addViewContainer;

    @NonNull
    public final ImageView ivPick;

    @NonNull
    public final CodeScannerView scannerView;

    private ActivityQrscannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout addViewContainer, @NonNull ImageView ivPick,
            @NonNull CodeScannerView scannerView) {
        this.rootView = rootView;
        this.addViewContainer = addViewContainer;
        this.ivPick = ivPick;
        this.scannerView = scannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrscannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrscannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_qrscanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrscannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if every child is missing, the error names addViewContainer.
            id = R.id.addViewContainer;
            FrameLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (addViewContainer == null) {
                break missingId;
            }

            id = R.id.iv_pick;
            ImageView ivPick = ViewBindings.findChildViewById(rootView, id);
            if (ivPick == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.scanner_view;
            CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }

            return new ActivityQrscannerBinding((ConstraintLayout) rootView, addViewContainer,
                    ivPick, scannerView);
        }
        // Reached only after a break, when id holds the first id not found; getResourceName turns
        // it into package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
