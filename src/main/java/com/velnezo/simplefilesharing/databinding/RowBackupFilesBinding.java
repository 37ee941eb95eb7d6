/*
 * Holds typed references to the views of one backup-file row so callers reach them without
 * repeated lookups. A row comes either from inflate, which loads the layout and then defers to
 * bind, or from bind alone on a view that was inflated elsewhere. bind resolves every required
 * child by id and builds the immutable holder only when all of them are found; otherwise it
 * throws, naming the first id that failed. getRoot hands back the outer layout, which is also
 * exposed as constMain.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;

import com.velnezo.simplefilesharing.R;

public final class RowBackupFilesBinding implements ViewBinding {
    /**
     * Outer layout of the row: the same object as constMain and the value getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is not a child lookup. bind assigns the root view itself here, so this field and
     * getRoot point at one object.
     */
    @NonNull
    public final ConstraintLayout constMain;

    @NonNull
    public final FrameLayout fmDelete;

    @NonNull
    public final FrameLayout fmDownload;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvBackupDate;

    @NonNull
    public final TextView tvBackupFile;

    @NonNull
    public final TextView tvFileSize;

    /**
     * Private, so instances come only from bind, after every reference has been checked as
     * non-null.
     */
    private RowBackupFilesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constMain,
            @NonNull FrameLayout fmDelete, @NonNull FrameLayout fmDownload, @NonNull ImageView ivDelete,
            @NonNull ImageView ivFile, @NonNull ImageView ivMore, @NonNull TextView tvBackupDate,
            @NonNull TextView tvBackupFile, @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.constMain = constMain;
        this.fmDelete = fmDelete;
        this.fmDownload = fmDownload;
        this.ivDelete = ivDelete;
        this.ivFile = ivFile;
        this.ivMore = ivMore;
        this.tvBackupDate = tvBackupDate;
        this.tvBackupFile = tvBackupFile;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row stays detached and its root layout attributes get no
     * parent to build layout parameters from.
     */
    @NonNull
    public static RowBackupFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBackupFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attachment, so inflate returns the row itself rather than the
        // parent; the parent is still passed so the row gets layout parameters that suit it. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.row_backup_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBackupFilesBinding bind(@NonNull View rootView) {
        // Any missing child view jumps to the error below with its id.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than with the missing-view error.
            ConstraintLayout constMain = (ConstraintLayout) rootView;

            // id is set before each lookup, so when a check breaks out it already holds the absent
            // view's id. Lookups stop at the first miss, and later ids are never checked.
            id = com.smartswitch.simple.file.share.transfer.R.id.fm_delete;
            FrameLayout fmDelete = ViewBindings.findChildViewById(rootView, id);
            if (fmDelete == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.fm_download;
            FrameLayout fmDownload = ViewBindings.findChildViewById(rootView, id);
            if (fmDownload == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.iv_file;
            ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_backup_date;
            TextView tvBackupDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupDate == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_backup_file;
            TextView tvBackupFile = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupFile == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root is passed twice, once as the
            // root and once as constMain.
            return new RowBackupFilesBinding((ConstraintLayout) rootView, constMain, fmDelete, fmDownload, ivDelete,
                    ivFile, ivMore, tvBackupDate, tvBackupFile, tvFileSize);
        }
        // getResourceName turns the numeric id into its full resource name. For example, a missing
        // fm_download gives a message ending in id/fm_download.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
