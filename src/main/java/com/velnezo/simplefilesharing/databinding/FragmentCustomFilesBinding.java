/*
 * Binds fragment_custom_files to fifteen typed child views plus its ConstraintLayout root. The
 * children are four CardViews, four labelled TextViews, three nested ConstraintLayouts, an
 * ImageView, a ProgressBar, a RecyclerView and a message TextView. inflate builds the tree and
 * passes it to bind. bind looks up each child by ID in a fixed order, stops at the first miss, and
 * throws with that ID's resource name. The constructor is private, so the static inflate and bind
 * methods are the only way to get an instance.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

public final class FragmentCustomFilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All fields are public and final, set once by the constructor. Because bind throws before
     * construction if any lookup fails, every field is non-null once a binding exists.
     */
    @NonNull
    public final CardView cardViewArchive;

    @NonNull
    public final CardView cardViewDocs;

    @NonNull
    public final CardView cardViewPdf;

    @NonNull
    public final CardView cardViewSlides;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final ConstraintLayout constraintLayoutRecycler;

    /**
     * Found through the iv_no_data ID from the com.smartswitch.simple.file.share.transfer R class,
     * unlike most fields here.
     */
    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rvFiles;

    @NonNull
    public final TextView textViewArchives;

    @NonNull
    public final TextView textViewDocs;

    @NonNull
    public final TextView textViewPdf;

    @NonNull
    public final TextView textViewSlides;

    @NonNull
    public final TextView tvMsg;

    /**
     * Parameter order must match the argument order in bind. Many parameters share a type, so
     * swapping two CardViews or two TextViews would still compile but bind the wrong view to a
     * field.
     */
    private FragmentCustomFilesBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull CardView cardViewArchive,
                                       @NonNull CardView cardViewDocs,
                                       @NonNull CardView cardViewPdf,
                                       @NonNull CardView cardViewSlides,
                                       @NonNull ConstraintLayout constraintLayout3,
                                       @NonNull ConstraintLayout constraintLayout4,
                                       @NonNull ConstraintLayout constraintLayoutRecycler,
                                       @NonNull ImageView ivNoData,
                                       @NonNull ProgressBar progress,
                                       @NonNull RecyclerView rvFiles,
                                       @NonNull TextView textViewArchives,
                                       @NonNull TextView textViewDocs,
                                       @NonNull TextView textViewPdf,
                                       @NonNull TextView textViewSlides,
                                       @NonNull TextView tvMsg) {
        // rootView comes from casting the inflated root, not from a child lookup; the other
        // fifteen fields are children found by ID.
        this.rootView = rootView;
        this.cardViewArchive = cardViewArchive;
        this.cardViewDocs = cardViewDocs;
        this.cardViewPdf = cardViewPdf;
        this.cardViewSlides = cardViewSlides;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayoutRecycler = constraintLayoutRecycler;
        this.ivNoData = ivNoData;
        this.progress = progress;
        this.rvFiles = rvFiles;
        this.textViewArchives = textViewArchives;
        this.textViewDocs = textViewDocs;
        this.textViewPdf = textViewPdf;
        this.textViewSlides = textViewSlides;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_custom_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomFilesBinding bind(@NonNull View rootView) {

        // Holds the ID being searched for. On a miss the break leaves it at that ID, so the
        // exception after the block names the right view.
        int id;
        missingId:
        {
            // Lookups run in field declaration order. When several views are missing, the order
            // decides which one is reported, because the first miss wins.
            id = R.id.cardViewArchive;
            CardView cardViewArchive = ViewBindings.findChildViewById(rootView, id);
            if (cardViewArchive == null) {
                break missingId;
            }

            id = R.id.cardViewDocs;
            CardView cardViewDocs = ViewBindings.findChildViewById(rootView, id);
            if (cardViewDocs == null) {
                break missingId;
            }

            id = R.id.cardViewPdf;
            CardView cardViewPdf = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPdf == null) {
                break missingId;
            }

            id = R.id.cardViewSlides;
            CardView cardViewSlides = ViewBindings.findChildViewById(rootView, id);
            if (cardViewSlides == null) {
                break missingId;
            }

            // These three nested ConstraintLayouts are looked up as children like any other view;
            // only the root is taken by cast.
            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout4 == null) {
                break missingId;
            }

            id = R.id.constraintLayoutRecycler;
            ConstraintLayout constraintLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutRecycler == null) {
                break missingId;
            }

            // This ID and tv_msg below come from the com.smartswitch.simple.file.share.transfer R
            // class, while every other ID uses this package's R. A view is found only if the
            // inflated tree has a view with that numeric ID.
            id = com.smartswitch.simple.file.share.transfer.R.id.iv_no_data;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            // The ProgressBar is looked up after ivNoData; if either is missing, lookups stop
            // there and later views are not searched.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rv_files;
            RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
            if (rvFiles == null) {
                break missingId;
            }

            id = R.id.textViewArchives;
            TextView textViewArchives = ViewBindings.findChildViewById(rootView, id);
            if (textViewArchives == null) {
                break missingId;
            }

            id = R.id.textViewDocs;
            TextView textViewDocs = ViewBindings.findChildViewById(rootView, id);
            if (textViewDocs == null) {
                break missingId;
            }

            id = R.id.textViewPdf;
            TextView textViewPdf = ViewBindings.findChildViewById(rootView, id);
            if (textViewPdf == null) {
                break missingId;
            }

            id = R.id.textViewSlides;
            TextView textViewSlides = ViewBindings.findChildViewById(rootView, id);
            if (textViewSlides == null) {
                break missingId;
            }

            // Last lookup. If tv_msg is absent, all fourteen earlier views were found, yet no
            // binding is created.
            id = com.smartswitch.simple.file.share.transfer.R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups return non-null. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentCustomFilesBinding((ConstraintLayout) rootView, cardViewArchive,
                    cardViewDocs, cardViewPdf, cardViewSlides, constraintLayout3, constraintLayout4,
                    constraintLayoutRecycler, ivNoData, progress, rvFiles, textViewArchives,
                    textViewDocs, textViewPdf, textViewSlides, tvMsg);
        }
        // Example: if cardViewArchive through progress are found but rv_files is absent, id holds
        // R.id.rv_files when the break fires, and the message ends with that ID's resource name;
        // textViewArchives and the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
