/*
 * Wraps the shimmer_layout_community layout in a binding that holds only its material card root,
 * with no child lookups. inflate builds the tree, and bind checks the root for null and casts it.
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

public final class ShimmerLayoutCommunityBinding implements ViewBinding {
    public final CustomMaterialCardView rootView;

    /**
     * Stores the card root without checking it.
     */
    public ShimmerLayoutCommunityBinding(@NonNull CustomMaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomMaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerLayoutCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the card is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the card unattached; the parent, if any, only provides layout params, and
        // attaching below requires it to be non-null.
        View root = inflater.inflate(R.layout.shimmer_layout_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutCommunityBinding bind(@NonNull View rootView) {
        // With no children to find, this null check is all bind validates.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CustomMaterialCardView raises ClassCastException.
        return new ShimmerLayoutCommunityBinding((CustomMaterialCardView) rootView);
    }
}
