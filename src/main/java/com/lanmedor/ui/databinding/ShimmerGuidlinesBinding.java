/*
 * Binds the shimmer_guidlines layout, a material card root with one circular image child, to typed
 * fields. inflate builds the tree and passes it to bind, which looks up ivsuggestion and throws a
 * NullPointerException naming its id if it is not found.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.ui.R;

public final class ShimmerGuidlinesBinding implements ViewBinding {
    /**
     * The card root, returned by getRoot.
     */
    public final CustomMaterialCardView rootView;

    @NonNull
    public final CircleImageView ivsuggestion;

    public ShimmerGuidlinesBinding(@NonNull CustomMaterialCardView rootView,
            @NonNull CircleImageView ivsuggestion) {
        this.rootView = rootView;
        this.ivsuggestion = ivsuggestion;
    }

    @Override
    @NonNull
    public CustomMaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerGuidlinesBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerGuidlinesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false so the card itself is returned; attaching below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.shimmer_guidlines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerGuidlinesBinding bind(@NonNull View rootView) {
        // Looks up the required child; its id is reported if it is missing.
        int id;
        missingId: {
            id = R.id.ivsuggestion;
            CircleImageView ivsuggestion = ViewBindings.findChildViewById(rootView, id);
            if (ivsuggestion == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a CustomMaterialCardView.
            return new ShimmerGuidlinesBinding((CustomMaterialCardView) rootView, ivsuggestion);
        }
        // Reached only after the lookup failed; the numeric id is resolved to its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
