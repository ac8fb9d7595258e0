/*
 * Binds the shimmer_audio_comment layout, a linear-layout root with one circular image child, to
 * typed fields. inflate builds the tree and calls bind, which looks the image up by id and throws
 * a NullPointerException naming that id if it is absent.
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
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

public final class ShimmerAudioCommentBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot.
     */
    public final CustomLinearLayout rootView;

    @NonNull
    public final CircleImageView ivShimmer;

    public ShimmerAudioCommentBinding(@NonNull CustomLinearLayout rootView,
            @NonNull CircleImageView ivShimmer) {
        this.rootView = rootView;
        this.ivShimmer = ivShimmer;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerAudioCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerAudioCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root itself is returned; attaching happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.shimmer_audio_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerAudioCommentBinding bind(@NonNull View rootView) {
        // Looks up the required child; its id is reported if it is missing.
        int id;
        missingId: {
            id = R.id.ivShimmer;
            CircleImageView ivShimmer = ViewBindings.findChildViewById(rootView, id);
            if (ivShimmer == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a CustomLinearLayout.
            return new ShimmerAudioCommentBinding((CustomLinearLayout) rootView, ivShimmer);
        }
        // Reached only when the lookup failed; the numeric id becomes its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
