/*
 * Wraps the shimmer_community_category layout in a binding that holds only its root linear layout,
 * since no child is looked up. inflate builds the tree, and bind checks the root and casts it.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

public final class ShimmerCommunityCategoryBinding implements ViewBinding {
    public final CustomLinearLayout rootView;

    /**
     * Keeps the root only and checks nothing.
     */
    public ShimmerCommunityCategoryBinding(@NonNull CustomLinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root is returned, then attaches it only on request,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.shimmer_community_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerCommunityCategoryBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit null check is the only validation before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a CustomLinearLayout.
        return new ShimmerCommunityCategoryBinding((CustomLinearLayout) rootView);
    }
}
