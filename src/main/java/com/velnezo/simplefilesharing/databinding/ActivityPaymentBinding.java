/*
 * Holds typed references to the views of the activity_payment layout so callers can reach them
 * without their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * finds each required child by its id in a fixed order and builds the instance only when every one
 * is present; otherwise it throws, naming the first id it could not find. All references are final
 * and set once in the private constructor, so the binding reflects the view tree as it was when
 * bound.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnezo.simplefilesharing.R;

/**
 * Implements ViewBinding so code written against any binding can call getRoot; an instance holds
 * nothing beyond the view references.
 */
public final class ActivityPaymentBinding implements ViewBinding {
    /**
     * The root is the view passed to bind, cast to RelativeLayout; it is kept private and reached
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is a descendant of the root found by its id; none is null once the
     * constructor has run, because bind throws before calling it if any lookup fails.
     */
    @NonNull
    public final Button btnContinue;

    /**
     * Field names follow their layout ids with underscores turned into camel case, so btn_continue
     * becomes btnContinue and fm_cross_button becomes fmCrossButton; ids already in camel case,
     * such as cardViewBasic, keep their spelling.
     */
    @NonNull
    public final LinearLayout cardViewBasic;

    @NonNull
    public final ImageButton fmCrossButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final LinearLayout premiumNewCard;

    @NonNull
    public final LinearLayout proCard;

    @NonNull
    public final ScrollView scrolLl;

    @NonNull
    public final TextView textView;

    /**
     * The backup, remote transfer, duration and price views come in sets with basic, prem or pro
     * in their ids; each is looked up on its own, so a layout lacking any single one makes bind
     * fail.
     */
    @NonNull
    public final TextView tvBackupBasicSize;

    @NonNull
    public final TextView tvBackupPremSize;

    @NonNull
    public final TextView tvBackupProSize;

    @NonNull
    public final TextView tvCancelSubss;

    @NonNull
    public final TextView tvDurationPremiumNew;

    @NonNull
    public final TextView tvDurationPro;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvPrem2;

    @NonNull
    public final TextView tvPremiumNew;

    @NonNull
    public final TextView tvPricePremiumNew;

    @NonNull
    public final TextView tvPricePro;

    @NonNull
    public final TextView tvPro;

    @NonNull
    public final TextView tvPro2;

    @NonNull
    public final TextView tvRemoteTransferBasicSize;

    @NonNull
    public final TextView tvRemoteTransferPremSize;

    @NonNull
    public final TextView tvRemoteTransferProSize;

    @NonNull
    public final TextView tvServices;

    @NonNull
    public final TextView tvSnack;

    @NonNull
    public final TextView txtBasic;

    @NonNull
    public final TextView txtBasic2;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the parameter order must match the argument order in bind's final call.
     */
    private ActivityPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnContinue,
            @NonNull LinearLayout cardViewBasic, @NonNull ImageButton fmCrossButton,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout ll1,
            @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout premiumNewCard,
            @NonNull LinearLayout proCard, @NonNull ScrollView scrolLl, @NonNull TextView textView,
            @NonNull TextView tvBackupBasicSize, @NonNull TextView tvBackupPremSize,
            @NonNull TextView tvBackupProSize, @NonNull TextView tvCancelSubss,
            @NonNull TextView tvDurationPremiumNew, @NonNull TextView tvDurationPro,
            @NonNull TextView tvPolicy, @NonNull TextView tvPrem2, @NonNull TextView tvPremiumNew,
            @NonNull TextView tvPricePremiumNew, @NonNull TextView tvPricePro, @NonNull TextView tvPro,
            @NonNull TextView tvPro2, @NonNull TextView tvRemoteTransferBasicSize,
            @NonNull TextView tvRemoteTransferPremSize, @NonNull TextView tvRemoteTransferProSize,
            @NonNull TextView tvServices, @NonNull TextView tvSnack, @NonNull TextView txtBasic,
            @NonNull TextView txtBasic2) {
        // Plain assignments: no view is changed and no listener is attached here.
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.cardViewBasic = cardViewBasic;
        this.fmCrossButton = fmCrossButton;
        this.imageView = imageView;
        this.linearLayout4 = linearLayout4;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.premiumNewCard = premiumNewCard;
        this.proCard = proCard;
        this.scrolLl = scrolLl;
        this.textView = textView;
        this.tvBackupBasicSize = tvBackupBasicSize;
        this.tvBackupPremSize = tvBackupPremSize;
        this.tvBackupProSize = tvBackupProSize;
        this.tvCancelSubss = tvCancelSubss;
        this.tvDurationPremiumNew = tvDurationPremiumNew;
        this.tvDurationPro = tvDurationPro;
        this.tvPolicy = tvPolicy;
        this.tvPrem2 = tvPrem2;
        this.tvPremiumNew = tvPremiumNew;
        this.tvPricePremiumNew = tvPricePremiumNew;
        this.tvPricePro = tvPricePro;
        this.tvPro = tvPro;
        this.tvPro2 = tvPro2;
        this.tvRemoteTransferBasicSize = tvRemoteTransferBasicSize;
        this.tvRemoteTransferPremSize = tvRemoteTransferPremSize;
        this.tvRemoteTransferProSize = tvRemoteTransferProSize;
        this.tvServices = tvServices;
        this.tvSnack = tvSnack;
        this.txtBasic = txtBasic;
        this.txtBasic2 = txtBasic2;
    }

    /**
     * Returns the root typed as RelativeLayout rather than View, since bind has already cast it on
     * construction.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The same object on every call; a new view tree needs a new binding.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add getRoot() to the view tree itself.
     */
    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form with attachToParent false, so the null parent is
        // never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root's layout params can be built from it.
     */
    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent; attaching, if wanted, is done by hand below.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths finish in bind, so the same missing-view check applies whichever
        // entry point is used.
        return bind(root);
    }

    /**
     * Looks up every required descendant of rootView and fails fast on the first missing one.
     * rootView must have the shape of activity_payment; if it is not a RelativeLayout, the cast in
     * the final return throws ClassCastException even when every lookup succeeded.
     */
    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View rootView) {
        // Holds the id being searched for; because it is set before each search, after a break it
        // still names the view that was missing.
        int id;
        // Labeled block: any failed lookup breaks out of it to the error path below, and only a
        // full pass reaches the return inside it.
        missingId: {
            id = R.id.btn_continue;
            // findChildViewById searches the views below rootView and gives null when none has the
            // id, which is what each check below relies on.
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.cardViewBasic;
            LinearLayout cardViewBasic = ViewBindings.findChildViewById(rootView, id);
            if (cardViewBasic == null) {
                break missingId;
            }

            id = R.id.fm_cross_button;
            ImageButton fmCrossButton = ViewBindings.findChildViewById(rootView, id);
            if (fmCrossButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            // The order of these checks decides which id is reported when several are missing;
            // only the first is ever named.
            id = R.id.ll1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll2;
            LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll3;
            LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
            if (ll3 == null) {
                break missingId;
            }

            id = R.id.premium_new_card;
            LinearLayout premiumNewCard = ViewBindings.findChildViewById(rootView, id);
            if (premiumNewCard == null) {
                break missingId;
            }

            id = R.id.pro_card;
            LinearLayout proCard = ViewBindings.findChildViewById(rootView, id);
            if (proCard == null) {
                break missingId;
            }

            id = R.id.scrol_ll;
            ScrollView scrolLl = ViewBindings.findChildViewById(rootView, id);
            if (scrolLl == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_backup_basic_size;
            TextView tvBackupBasicSize = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupBasicSize == null) {
                break missingId;
            }

            id = R.id.tv_backup_prem_size;
            TextView tvBackupPremSize = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupPremSize == null) {
                break missingId;
            }

            id = R.id.tv_backup_pro_size;
            TextView tvBackupProSize = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupProSize == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_cancel_subss;
            TextView tvCancelSubss = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelSubss == null) {
                break missingId;
            }

            id = R.id.tvDurationPremiumNew;
            TextView tvDurationPremiumNew = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationPremiumNew == null) {
                break missingId;
            }

            id = R.id.tvDurationPro;
            TextView tvDurationPro = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationPro == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tvPrem2;
            TextView tvPrem2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrem2 == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tvPremiumNew;
            TextView tvPremiumNew = ViewBindings.findChildViewById(rootView, id);
            if (tvPremiumNew == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tvPricePremiumNew;
            TextView tvPricePremiumNew = ViewBindings.findChildViewById(rootView, id);
            if (tvPricePremiumNew == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tvPricePro;
            TextView tvPricePro = ViewBindings.findChildViewById(rootView, id);
            if (tvPricePro == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tvPro;
            TextView tvPro = ViewBindings.findChildViewById(rootView, id);
            if (tvPro == null) {
                break missingId;
            }

            id = R.id.tvPro2;
            TextView tvPro2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPro2 == null) {
                break missingId;
            }

            id = R.id.tv_remote_transfer_basic_size;
            TextView tvRemoteTransferBasicSize = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteTransferBasicSize == null) {
                break missingId;
            }

            id = R.id.tv_remote_transfer_prem_size;
            TextView tvRemoteTransferPremSize = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteTransferPremSize == null) {
                break missingId;
            }

            id = R.id.tv_remote_transfer_pro_size;
            TextView tvRemoteTransferProSize = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteTransferProSize == null) {
                break missingId;
            }

            id = R.id.tv_services;
            TextView tvServices = ViewBindings.findChildViewById(rootView, id);
            if (tvServices == null) {
                break missingId;
            }

            id = com.smartswitch.simple.file.share.transfer.R.id.tv_snack;
            TextView tvSnack = ViewBindings.findChildViewById(rootView, id);
            if (tvSnack == null) {
                break missingId;
            }

            id = R.id.txt_basic;
            TextView txtBasic = ViewBindings.findChildViewById(rootView, id);
            if (txtBasic == null) {
                break missingId;
            }

            id = R.id.txt_basic2;
            TextView txtBasic2 = ViewBindings.findChildViewById(rootView, id);
            if (txtBasic2 == null) {
                break missingId;
            }

            // Reached only when all 32 lookups have succeeded; the argument order must match the
            // constructor's parameters.
            return new ActivityPaymentBinding((RelativeLayout) rootView, btnContinue, cardViewBasic,
                    fmCrossButton, imageView, linearLayout4, ll1, ll2, ll3, premiumNewCard,
                    proCard, scrolLl, textView, tvBackupBasicSize, tvBackupPremSize,
                    tvBackupProSize, tvCancelSubss, tvDurationPremiumNew, tvDurationPro,
                    tvPolicy, tvPrem2, tvPremiumNew, tvPricePremiumNew, tvPricePro, tvPro,
                    tvPro2, tvRemoteTransferBasicSize, tvRemoteTransferPremSize,
                    tvRemoteTransferProSize, tvServices, tvSnack, txtBasic, txtBasic2);
        }
        // Turns the int id into its full resource name of the form package:id/entry, so the
        // message names the view instead of a raw number; for example, if ll1 is found but ll2 is
        // absent, id still holds R.id.ll2 and the message ends in id/ll2.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces a layout mismatch at bind or inflate time rather than later, when a field would
        // be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
