/*
 * Binds the row_wallet_transaction layout to typed fields, so callers can reach its card root and
 * eight child views without looking them up again. Either inflate overload builds the view tree
 * and passes it to bind. bind finds each child by id and builds the holder only once all of them
 * are found. If a child is missing, it throws a NullPointerException that names that id. The
 * fields are final and set once in the constructor, so a binding stays tied to the one tree it was
 * made from.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds references into one inflated tree and creates no views itself.
 */
public final class RowWalletTransactionBinding implements ViewBinding {
    /**
     * Top-level card of the layout, returned by getRoot and typed as the card so callers need no
     * cast.
     */
    public final CustomCardView rootView;

    @NonNull
    public final CustomImageView ivDot;

    @NonNull
    public final CustomImageView ivError;

    @NonNull
    public final CustomLinearLayout llMain;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final CustomTextView tvAmount;

    @NonNull
    public final CustomTextView tvBrandName;

    @NonNull
    public final CustomTextView tvDate;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Stores the given views as they are and checks nothing, so callers who skip bind must pass
     * views from the same tree.
     */
    public RowWalletTransactionBinding(@NonNull CustomCardView rootView, @NonNull CustomImageView ivDot,
            @NonNull CustomImageView ivError, @NonNull CustomLinearLayout llMain,
            @NonNull ShimmerFrameLayout shimmer, @NonNull CustomTextView tvAmount,
            @NonNull CustomTextView tvBrandName, @NonNull CustomTextView tvDate,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.ivDot = ivDot;
        this.ivError = ivError;
        this.llMain = llMain;
        this.shimmer = shimmer;
        this.tvAmount = tvAmount;
        this.tvBrandName = tvBrandName;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CustomCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowWalletTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent; the parent is still passed so its layout params apply to the root.
        View root = inflater.inflate(R.layout.row_wallet_transaction, parent, false);
        if (attachToParent) {
            // Attaching is a separate step, so calling with attachToParent true and a null parent
            // fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowWalletTransactionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break from this labeled block skips the return and falls to the error path, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.ivDot;
            CustomImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.ivError;
            CustomImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.llMain;
            CustomLinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvBrandName;
            CustomTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.tvDate;
            CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // rootView is not a CustomCardView.
            return new RowWalletTransactionBinding((CustomCardView) rootView, ivDot, ivError, llMain,
                    shimmer, tvAmount, tvBrandName, tvDate, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name, in the
        // package:id/entry form, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
