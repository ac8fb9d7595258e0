/*
 * Holds typed references to the views of the row_repost_loop layout so callers reach them without
 * repeated lookups. Both inflate methods inflate that layout and hand the resulting view to bind.
 * bind looks up fifteen required child views by id in a fixed order and builds the holder only
 * when every one of them is found. The first lookup that returns null stops the sequence, and its
 * id is turned into a resource name for the thrown NullPointerException. All fields are final, so
 * a holder stays tied to the one view tree it was bound from.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RowRepostLoopBinding implements ViewBinding {
    /**
     * Top view of the row. bind casts the view it is given to this type, so a layout whose top
     * element is some other type fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final LottieAnimationView animationViewRepost;

    @NonNull
    public final CustomMaterialCardView cardRepost;

    @NonNull
    public final CustomImageView ivPrivacy;

    @NonNull
    public final CustomImageView ivRepost;

    @NonNull
    public final CustomLinearLayout llContainer;

    @NonNull
    public final CustomLinearLayout llLoopDetail;

    @NonNull
    public final CustomLinearLayout llPrivacy;

    @NonNull
    public final CustomLinearLayout llRePost;

    @NonNull
    public final CustomLinearLayout llShimmerRepost;

    @NonNull
    public final CustomImageView rbSelectUnselect;

    @NonNull
    public final RelativeLayout rlRepost;

    @NonNull
    public final ShimmerFrameLayout shimmerLoop;

    @NonNull
    public final CustomTextView tvLoopName;

    @NonNull
    public final CustomTextView tvPrivacy;

    @NonNull
    public final CustomTextView tvRepost;

    public RowRepostLoopBinding(@NonNull CustomLinearLayout rootView,
            @NonNull LottieAnimationView animationViewRepost,
            @NonNull CustomMaterialCardView cardRepost, @NonNull CustomImageView ivPrivacy,
            @NonNull CustomImageView ivRepost, @NonNull CustomLinearLayout llContainer,
            @NonNull CustomLinearLayout llLoopDetail, @NonNull CustomLinearLayout llPrivacy,
            @NonNull CustomLinearLayout llRePost, @NonNull CustomLinearLayout llShimmerRepost,
            @NonNull CustomImageView rbSelectUnselect, @NonNull RelativeLayout rlRepost,
            @NonNull ShimmerFrameLayout shimmerLoop, @NonNull CustomTextView tvLoopName,
            @NonNull CustomTextView tvPrivacy, @NonNull CustomTextView tvRepost) {
        // Stores each reference as given, without checking it. Only bind guarantees that none is
        // null and that all come from one tree.
        this.rootView = rootView;
        this.animationViewRepost = animationViewRepost;
        this.cardRepost = cardRepost;
        this.ivPrivacy = ivPrivacy;
        this.ivRepost = ivRepost;
        this.llContainer = llContainer;
        this.llLoopDetail = llLoopDetail;
        this.llPrivacy = llPrivacy;
        this.llRePost = llRePost;
        this.llShimmerRepost = llShimmerRepost;
        this.rbSelectUnselect = rbSelectUnselect;
        this.rlRepost = rlRepost;
        this.shimmerLoop = shimmerLoop;
        this.tvLoopName = tvLoopName;
        this.tvPrivacy = tvPrivacy;
        this.tvRepost = tvRepost;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        // Returns the same object held in rootView. This is the view a caller adds to a parent or
        // list.
        return rootView;
    }

    @NonNull
    public static RowRepostLoopBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root's layout attributes are not turned into
        // layout params, and the row stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowRepostLoopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater would
        // otherwise return parent rather than the row, and bind needs the row. parent is still
        // passed so the root gets layout params that suit it.
        View root = inflater.inflate(R.layout.row_repost_loop, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowRepostLoopBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // naming the view that was not found. Falling through to the return means all fifteen
        // lookups succeeded.
        missingId: {
            id = R.id.animationViewRepost;
            LottieAnimationView animationViewRepost = ViewBindings.findChildViewById(rootView, id);
            if (animationViewRepost == null) {
                break missingId;
            }

            id = R.id.cardRepost;
            CustomMaterialCardView cardRepost = ViewBindings.findChildViewById(rootView, id);
            if (cardRepost == null) {
                break missingId;
            }

            id = R.id.ivPrivacy;
            CustomImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivacy == null) {
                break missingId;
            }

            id = R.id.ivRepost;
            CustomImageView ivRepost = ViewBindings.findChildViewById(rootView, id);
            if (ivRepost == null) {
                break missingId;
            }

            id = R.id.llContainer;
            CustomLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.llLoopDetail;
            CustomLinearLayout llLoopDetail = ViewBindings.findChildViewById(rootView, id);
            if (llLoopDetail == null) {
                break missingId;
            }

            id = R.id.llPrivacy;
            CustomLinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacy == null) {
                break missingId;
            }

            id = R.id.llRePost;
            CustomLinearLayout llRePost = ViewBindings.findChildViewById(rootView, id);
            if (llRePost == null) {
                break missingId;
            }

            id = R.id.llShimmerRepost;
            CustomLinearLayout llShimmerRepost = ViewBindings.findChildViewById(rootView, id);
            if (llShimmerRepost == null) {
                break missingId;
            }

            id = R.id.rbSelectUnselect;
            CustomImageView rbSelectUnselect = ViewBindings.findChildViewById(rootView, id);
            if (rbSelectUnselect == null) {
                break missingId;
            }

            id = R.id.rlRepost;
            RelativeLayout rlRepost = ViewBindings.findChildViewById(rootView, id);
            if (rlRepost == null) {
                break missingId;
            }

            id = R.id.shimmerLoop;
            ShimmerFrameLayout shimmerLoop = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLoop == null) {
                break missingId;
            }

            id = R.id.tvLoopName;
            CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
            if (tvLoopName == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvRepost;
            CustomTextView tvRepost = ViewBindings.findChildViewById(rootView, id);
            if (tvRepost == null) {
                break missingId;
            }

            // The cast here runs only after every child lookup has passed. A wrong root type
            // therefore surfaces last, as a ClassCastException.
            return new RowRepostLoopBinding((CustomLinearLayout) rootView, animationViewRepost,
                    cardRepost, ivPrivacy, ivRepost, llContainer, llLoopDetail, llPrivacy, llRePost,
                    llShimmerRepost, rbSelectUnselect, rlRepost, shimmerLoop, tvLoopName, tvPrivacy,
                    tvRepost);
        }
        // Example: if animationViewRepost and cardRepost are found but ivPrivacy is not, id is
        // R.id.ivPrivacy at this point. getResourceName then yields a name of the form
        // package:id/ivPrivacy, which ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, because the lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
