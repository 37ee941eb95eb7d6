/*
 * Binds the fragment_backup_all layout to typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by ID in a fixed order,
 * stops at the first one not found, and throws an exception naming that ID. The root
 * ConstraintLayout is exposed twice: as the private rootView and as drawerLayout.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class FragmentBackupAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind assigns the cast root to it instead of
     * looking up a child.
     */
    @NonNull
    public final ConstraintLayout drawerLayout;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final RecyclerView rvRecentFiles;

    @NonNull
    public final TextView tvMsg;

    private FragmentBackupAllBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout drawerLayout,
                                     @NonNull ImageView ivNoData,
                                     @NonNull RecyclerView rvRecentFiles,
                                     @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.ivNoData = ivNoData;
        this.rvRecentFiles = rvRecentFiles;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackupAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackupAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_backup_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackupAllBinding bind(@NonNull View rootView) {

        // No lookup is made for drawerLayout. A root that is not a ConstraintLayout fails here
        // with a ClassCastException before any child is checked.
        ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

        // Holds the ID currently being looked up. When a lookup misses, the break leaves id set to
        // that ID so the error path after the block can report it.
        int id;
        missingId:
        {
            // This ID, and the tv_msg ID below, come from the
            // com.smartswitch.simple.file.share.transfer R class rather than this package's R. The
            // lookup finds a view only if the inflated tree contains one with that numeric ID.
            id = com.smartswitch.simple.file.share.transfer.R.id.iv_no_data;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.rv_recent_files;
            RecyclerView rvRecentFiles = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentFiles == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // Reached only when all three lookups return non-null, so every field of the new
            // binding is non-null.
            return new FragmentBackupAllBinding((ConstraintLayout) rootView, drawerLayout,
                    ivNoData, rvRecentFiles, tvMsg);
        }
        // Reached only through a break, so id is the first missing view's ID. getResourceName
        // turns the number into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
