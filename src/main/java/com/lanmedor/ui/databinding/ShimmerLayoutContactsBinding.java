/*
 * Binds the shimmer_layout_contacts layout, a relative-layout root with one circular image child,
 * to typed fields. inflate builds the tree and calls bind, which finds the image by id or throws a
 * NullPointerException naming that id.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.ui.R;

public final class ShimmerLayoutContactsBinding implements ViewBinding {
    /**
     * The relative-layout root, returned by getRoot.
     */
    public final RelativeLayout rootView;

    @NonNull
    public final CircleImageView ivShimmer;

    public ShimmerLayoutContactsBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView ivShimmer) {
        this.rootView = rootView;
        this.ivShimmer = ivShimmer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerLayoutContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned; attaching below fails with a
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.shimmer_layout_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutContactsBinding bind(@NonNull View rootView) {
        // Looks up the required child; its id is reported if it is missing.
        int id;
        missingId: {
            id = R.id.ivShimmer;
            CircleImageView ivShimmer = ViewBindings.findChildViewById(rootView, id);
            if (ivShimmer == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ShimmerLayoutContactsBinding((RelativeLayout) rootView, ivShimmer);
        }
        // Reached only on a failed lookup; the id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
