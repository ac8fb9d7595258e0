package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * This class is used to bind the ViewBinding for the row_select_brand layout.
 */
public final class RowSelectBrandBinding implements ViewBinding {
    /**
     * Root of the row_select_brand layout. It is the same object as llMain.
     */
    public final LinearLayout rootView;

    /**
     * The CircleImageView for the ivBrandLogo view.
     */
    @NonNull
    public final CircleImageView ivBrandLogo;

    /**
     * The LinearLayout for the llMain view.
     */
    @NonNull
    public final LinearLayout llMain;

    /**
     * The CustomTextView for the tvBrandName view.
     */
    @NonNull
    public final CustomTextView tvBrandName;

    /**
     * The View for the viewDivider view.
     */
    @NonNull
    public final View viewDivider;

    /**
     * The constructor for the RowSelectBrandBinding class.
     * @param rootView The LinearLayout for the root view.
     * @param ivBrandLogo The CircleImageView for the ivBrandLogo view.
     * @param llMain The LinearLayout for the llMain view.
     * @param tvBrandName The CustomTextView for the tvBrandName view.
     * @param viewDivider The View for the viewDivider view.
     */
    public RowSelectBrandBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivBrandLogo,
            @NonNull LinearLayout llMain, @NonNull CustomTextView tvBrandName,
            @NonNull View viewDivider) {
        // No null checks are made here. bind guarantees non-null views by throwing before it calls
        // this constructor.
        this.rootView = rootView;
        this.ivBrandLogo = ivBrandLogo;
        this.llMain = llMain;
        this.tvBrandName = tvBrandName;
        this.viewDivider = viewDivider;
    }

    /**
     * The getter for the rootView.
     * @return The LinearLayout for the rootView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout for the RowSelectBrandBinding.
     * @param inflater The LayoutInflater for the RowSelectBrandBinding.
     * @return The RowSelectBrandBinding for the row_select_brand layout.
     */
    @NonNull
    public static RowSelectBrandBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout for the RowSelectBrandBinding.
     * @param inflater The LayoutInflater for the RowSelectBrandBinding.
     * @param parent The ViewGroup for the RowSelectBrandBinding.
     * @param attachToParent Whether to attach the RowSelectBrandBinding to the ViewGroup.
     * @return The RowSelectBrandBinding for the row_select_brand layout.
     */
    @NonNull
    public static RowSelectBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done by addView below, and it
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.row_select_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the root view to the RowSelectBrandBinding.
     * @param rootView The root view for the RowSelectBrandBinding.
     * @return The RowSelectBrandBinding for the row_select_brand layout.
     */
    @NonNull
    public static RowSelectBrandBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so the exception after the block names the first view
            // that was not found, in this order.
            id = R.id.ivBrandLogo;
            CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBrandLogo == null) {
                break missingId;
            }

            // llMain is the root itself, so it is cast instead of looked up. A root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view exception.
            LinearLayout llMain = (LinearLayout) rootView;

            id = R.id.tvBrandName;
            CustomTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // All lookups succeeded, and llMain and the first argument are the same LinearLayout.
            return new RowSelectBrandBinding((LinearLayout) rootView, ivBrandLogo, llMain,
                    tvBrandName, viewDivider);
        }
        // id still holds the failing lookup's ID, which is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
