/*
 * Binds the shimmer_community_details layout to a linear-layout root and five children: a banner
 * image, a circular image, two linear layouts and a relative layout. inflate builds the tree and
 * passes it to bind. bind looks the children up in a fixed order and builds the holder only if all
 * are present. Otherwise it throws a NullPointerException naming the first id that is absent.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

public final class ShimmerCommunityDetailsBinding implements ViewBinding {
    public final CustomLinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivBanner;

    @NonNull
    public final CircleImageView llCommunityDp;

    @NonNull
    public final CustomLinearLayout llRole;

    @NonNull
    public final CustomLinearLayout llShareCommunity;

    @NonNull
    public final RelativeLayout rlCommunityDp;

    /**
     * Assigns the views unchecked; bind is the path that ensures none of them is null.
     */
    public ShimmerCommunityDetailsBinding(@NonNull CustomLinearLayout rootView,
            @NonNull AppCompatImageView ivBanner, @NonNull CircleImageView llCommunityDp,
            @NonNull CustomLinearLayout llRole, @NonNull CustomLinearLayout llShareCommunity,
            @NonNull RelativeLayout rlCommunityDp) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.llCommunityDp = llCommunityDp;
        this.llRole = llRole;
        this.llShareCommunity = llShareCommunity;
        this.rlCommunityDp = rlCommunityDp;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so the root view comes back; the parent only lends
        // layout params.
        View root = inflater.inflate(R.layout.shimmer_community_details, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerCommunityDetailsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Breaking out leaves id at the failing lookup, and the order decides which id is
        // reported; for example, with both llRole and rlCommunityDp absent, llRole is the one
        // named.
        missingId: {
            id = R.id.ivBanner;
            AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.llCommunityDp;
            CircleImageView llCommunityDp = ViewBindings.findChildViewById(rootView, id);
            if (llCommunityDp == null) {
                break missingId;
            }

            id = R.id.llRole;
            CustomLinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
            if (llRole == null) {
                break missingId;
            }

            id = R.id.llShareCommunity;
            CustomLinearLayout llShareCommunity = ViewBindings.findChildViewById(rootView, id);
            if (llShareCommunity == null) {
                break missingId;
            }

            id = R.id.rlCommunityDp;
            RelativeLayout rlCommunityDp = ViewBindings.findChildViewById(rootView, id);
            if (rlCommunityDp == null) {
                break missingId;
            }

            // All five lookups succeeded; the root cast throws ClassCastException if the layout
            // root is not a CustomLinearLayout.
            return new ShimmerCommunityDetailsBinding((CustomLinearLayout) rootView, ivBanner,
                    llCommunityDp, llRole, llShareCommunity, rlCommunityDp);
        }
        // Converts the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
