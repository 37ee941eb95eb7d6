/*
 * Binds the activity_qrcode_local layout, whose only required child is a CodeScannerView. Either
 * inflate method builds the view tree and hands it to bind, which looks up the scanner view and
 * either wraps it together with the ConstraintLayout root or throws, naming the missing id. The
 * scanner view is exposed as a public final field for the caller to configure.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.velnezo.simplefilesharing.R;

public final class ActivityQrcodeLocalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CodeScannerView scannerView;

    private ActivityQrcodeLocalBinding(@NonNull ConstraintLayout rootView,
            @NonNull CodeScannerView scannerView) {
        this.rootView = rootView;
        this.scannerView = scannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrcodeLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrcodeLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root;
        // attaching, when requested, is done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_qrcode_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrcodeLocalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the layout has no view with this id, id still holds it at the break, so the error
            // names scanner_view.
            id = com.smartswitch.simple.file.share.transfer.R.id.scanner_view;
            CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new ActivityQrcodeLocalBinding((ConstraintLayout) rootView, scannerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
