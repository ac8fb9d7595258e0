/*
 * Wraps the shimmer_layout_create_loop layout, whose material card root is exposed both as the
 * root and as shimmerLayoutCreateLoopMain. inflate builds the tree, and bind checks the root for
 * null and casts it for both fields.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.ui.R;

public final class ShimmerLayoutCreateLoopBinding implements ViewBinding {
    public final CustomMaterialCardView rootView;

    /**
     * The same view as rootView; bind passes the one root view for both.
     */
    @NonNull
    public final CustomMaterialCardView shimmerLayoutCreateLoopMain;

    public ShimmerLayoutCreateLoopBinding(@NonNull CustomMaterialCardView rootView,
            @NonNull CustomMaterialCardView shimmerLayoutCreateLoopMain) {
        this.rootView = rootView;
        this.shimmerLayoutCreateLoopMain = shimmerLayoutCreateLoopMain;
    }

    @Override
    @NonNull
    public CustomMaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerLayoutCreateLoopBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the card is returned detached and with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutCreateLoopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the card itself is returned; attaching below requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.shimmer_layout_create_loop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutCreateLoopBinding bind(@NonNull View rootView) {
        // The only validation, since both fields come from the root and no child is looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a CustomMaterialCardView.
        CustomMaterialCardView shimmerLayoutCreateLoopMain = (CustomMaterialCardView) rootView;

        return new ShimmerLayoutCreateLoopBinding((CustomMaterialCardView) rootView, shimmerLayoutCreateLoopMain);
    }
}
