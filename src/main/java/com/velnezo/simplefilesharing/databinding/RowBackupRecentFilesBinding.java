/*
 * Binds the four required children of a recent-backup row to typed fields, and exposes the row's
 * ConstraintLayout root as consttMain as well. inflate loads the layout and calls bind. bind looks
 * up each child in order and builds the holder only when all four are present; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;

import com.velnezo.simplefilesharing.R;

public final class RowBackupRecentFilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind casts the root instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout consttMain;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFile;

    @NonNull
    public final TextView tvFileSize;

    /**
     * Only bind calls this, and only once every argument has been found.
     */
    private RowBackupRecentFilesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout consttMain,
            @NonNull ImageView ivFile, @NonNull TextView tvDate, @NonNull TextView tvFile,
            @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.consttMain = consttMain;
        this.ivFile = ivFile;
        this.tvDate = tvDate;
        this.tvFile = tvFile;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowBackupRecentFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBackupRecentFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the row itself; parent only supplies layout
        // parameters. If attachToParent is true, parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.row_backup_recent_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBackupRecentFilesBinding bind(@NonNull View rootView) {
        // Any missing child view jumps to the error below with its id.
        int id;
        missingId: {
            // A root of another type fails here with ClassCastException, before any child is
            // looked up.
            ConstraintLayout consttMain = (ConstraintLayout) rootView;

            // Lookups run in field order and stop at the first null, leaving id set to that view's
            // id.
            id = com.smartswitch.simple.file.share.transfer.R.id.iv_file;
            ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_file;
            TextView tvFile = ViewBindings.findChildViewById(rootView, id);
            if (tvFile == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            return new RowBackupRecentFilesBinding((ConstraintLayout) rootView, consttMain, ivFile, tvDate, tvFile,
                    tvFileSize);
        }
        // Converts the id saved before the failed lookup into its resource name, so the exception
        // names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
