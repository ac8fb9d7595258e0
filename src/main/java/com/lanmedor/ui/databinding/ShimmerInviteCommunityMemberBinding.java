/*
 * Binds the shimmer_invite_community_member layout, a relative-layout root with one circular image
 * child, and also exposes the root a second time as main. inflate builds the tree and hands it to
 * bind. bind looks up the image and throws a NullPointerException naming its id if it is absent.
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

public final class ShimmerInviteCommunityMemberBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final CircleImageView ivShimmer;

    /**
     * Same object as rootView, because bind assigns both from the one root view.
     */
    @NonNull
    public final RelativeLayout main;

    public ShimmerInviteCommunityMemberBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView ivShimmer, @NonNull RelativeLayout main) {
        this.rootView = rootView;
        this.ivShimmer = ivShimmer;
        this.main = main;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerInviteCommunityMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerInviteCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the root is returned; attaching below needs a non-null parent
        // when requested.
        View root = inflater.inflate(R.layout.shimmer_invite_community_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerInviteCommunityMemberBinding bind(@NonNull View rootView) {
        // Looks up the required child; its id is reported if it is missing.
        int id;
        missingId: {
            id = R.id.ivShimmer;
            CircleImageView ivShimmer = ViewBindings.findChildViewById(rootView, id);
            if (ivShimmer == null) {
                break missingId;
            }

            // The root itself serves as main, so no lookup can fail for it; this cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout main = (RelativeLayout) rootView;

            // rootView and main end up as the same view.
            return new ShimmerInviteCommunityMemberBinding((RelativeLayout) rootView, ivShimmer, main);
        }
        // Reached only when the image lookup failed; its id is resolved to a resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
