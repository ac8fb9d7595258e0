/*
 * Gives typed, final references to the ConstraintLayout root and five descendant views of the
 * edit_guidlines_layout resource. Both inflate overloads end in bind, and bind can also take a
 * view that was inflated elsewhere. bind looks up each child by id in a fixed order. It either
 * builds the binding from all five views or throws, naming the first id it could not find, so a
 * returned instance never holds a null view.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class EditGuidlinesLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView desceCV;

    @NonNull
    public final CustomImageView forwardArrow;

    @NonNull
    public final CustomImageView ivDelete;

    @NonNull
    public final CustomLinearLayout llView;

    @NonNull
    public final CustomTextView titleCV;

    /**
     * Only stores the given views and does no lookups, so bind is the path that checks them.
     */
    public EditGuidlinesLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView desceCV, @NonNull CustomImageView forwardArrow,
            @NonNull CustomImageView ivDelete, @NonNull CustomLinearLayout llView,
            @NonNull CustomTextView titleCV) {
        this.rootView = rootView;
        this.desceCV = desceCV;
        this.forwardArrow = forwardArrow;
        this.ivDelete = ivDelete;
        this.llView = llView;
        this.titleCV = titleCV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditGuidlinesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditGuidlinesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it. Passing false makes inflate
        // return the inflated view rather than parent, so attaching is done by hand below. parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.edit_guidlines_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditGuidlinesLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and leaving id at
        // the view that was not found. For example, if desceCV and forwardArrow resolve but
        // ivDelete does not, id is R.id.ivDelete when the throw runs, and later views are never
        // checked.
        missingId: {
            id = R.id.desceCV;
            // findChildViewById returns null when no view under rootView carries this id.
            CustomTextView desceCV = ViewBindings.findChildViewById(rootView, id);
            if (desceCV == null) {
                break missingId;
            }

            id = R.id.forwardArrow;
            CustomImageView forwardArrow = ViewBindings.findChildViewById(rootView, id);
            if (forwardArrow == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            CustomImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.llView;
            CustomLinearLayout llView = ViewBindings.findChildViewById(rootView, id);
            if (llView == null) {
                break missingId;
            }

            id = R.id.titleCV;
            CustomTextView titleCV = ViewBindings.findChildViewById(rootView, id);
            if (titleCV == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, for
            // example when bind is given a child instead of the layout root.
            return new EditGuidlinesLayoutBinding((ConstraintLayout) rootView, desceCV,
                    forwardArrow, ivDelete, llView, titleCV);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
