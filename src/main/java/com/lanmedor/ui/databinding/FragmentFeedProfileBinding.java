/*
 * Wraps the view tree of the fragment_feed_profile layout so callers reach its child views through
 * typed final fields instead of repeated lookups. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated root to bind. Both routes end in bind, which
 * finds each required child by id, wraps the included no-internet layout in its own binding, and
 * then calls the constructor. The instance only holds references to views of the tree it was bound
 * to and keeps no other state.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.customscrollview.DiscreteScrollView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentFeedProfileBinding implements ViewBinding {
    /**
     * Top-level FrameLayout of the layout, returned by getRoot. bind casts the view it receives to
     * this type, so a root of any other class fails with ClassCastException inside bind.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout childFragmentContainer;

    @NonNull
    public final CustomCardView cvWallet;

    @NonNull
    public final DiscreteScrollView feedViewPager;

    /**
     * Holds a nested binding for an included layout rather than a View. Its own fields reach the
     * views inside that include, and its root is the child found under the
     * fragment_feed_no_internet id.
     */
    @NonNull
    public final LayoutNoInternetScreenWhiteBinding fragmentFeedNoInternet;

    @NonNull
    public final CustomImageView ivClickableMuteUnMute;

    @NonNull
    public final CustomImageView ivTapIcon;

    @NonNull
    public final CustomLinearLayout llBack;

    @NonNull
    public final CustomLinearLayout llBottomLayout;

    @NonNull
    public final CustomLinearLayout llClickablePostMuteUnMute;

    @NonNull
    public final CustomLinearLayout llNormalTopGradient;

    @NonNull
    public final LinearLayout llPlaybackSpeed;

    @NonNull
    public final LinearLayout llWalletContainer;

    @NonNull
    public final ProgressBar progressTimer;

    /**
     * Refers to the same object as rootView, because bind passes the root itself here instead of
     * looking up a child.
     */
    @NonNull
    public final FrameLayout pullerFeed;

    @NonNull
    public final RelativeLayout relativeNonetowrk;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final RelativeLayout rlProfile;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final ShimmerFrameLayout shimmerFeedProfile;

    @NonNull
    public final CustomLinearLayout tutorialRepost;

    @NonNull
    public final CustomTextView tvFeedHeader;

    @NonNull
    public final CustomTextView tvWalletAmount;

    public FragmentFeedProfileBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout childFragmentContainer, @NonNull CustomCardView cvWallet,
            @NonNull DiscreteScrollView feedViewPager,
            @NonNull LayoutNoInternetScreenWhiteBinding fragmentFeedNoInternet,
            @NonNull CustomImageView ivClickableMuteUnMute, @NonNull CustomImageView ivTapIcon,
            @NonNull CustomLinearLayout llBack, @NonNull CustomLinearLayout llBottomLayout,
            @NonNull CustomLinearLayout llClickablePostMuteUnMute,
            @NonNull CustomLinearLayout llNormalTopGradient, @NonNull LinearLayout llPlaybackSpeed,
            @NonNull LinearLayout llWalletContainer, @NonNull ProgressBar progressTimer,
            @NonNull FrameLayout pullerFeed, @NonNull RelativeLayout relativeNonetowrk,
            @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlProfile,
            @NonNull RelativeLayout rlTop, @NonNull ShimmerFrameLayout shimmerFeedProfile,
            @NonNull CustomLinearLayout tutorialRepost, @NonNull CustomTextView tvFeedHeader,
            @NonNull CustomTextView tvWalletAmount) {
        this.rootView = rootView;
        this.childFragmentContainer = childFragmentContainer;
        this.cvWallet = cvWallet;
        this.feedViewPager = feedViewPager;
        this.fragmentFeedNoInternet = fragmentFeedNoInternet;
        this.ivClickableMuteUnMute = ivClickableMuteUnMute;
        this.ivTapIcon = ivTapIcon;
        this.llBack = llBack;
        this.llBottomLayout = llBottomLayout;
        this.llClickablePostMuteUnMute = llClickablePostMuteUnMute;
        this.llNormalTopGradient = llNormalTopGradient;
        this.llPlaybackSpeed = llPlaybackSpeed;
        this.llWalletContainer = llWalletContainer;
        this.progressTimer = progressTimer;
        this.pullerFeed = pullerFeed;
        this.relativeNonetowrk = relativeNonetowrk;
        this.rlMain = rlMain;
        this.rlProfile = rlProfile;
        this.rlTop = rlTop;
        this.shimmerFeedProfile = shimmerFeedProfile;
        this.tutorialRepost = tutorialRepost;
        this.tvFeedHeader = tvFeedHeader;
        this.tvWalletAmount = tvWalletAmount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrows the View declared by ViewBinding.getRoot to FrameLayout, so callers get the
        // concrete root type without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentFeedProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout attributes on the root are not turned into
        // LayoutParams, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent, which is the view bind needs. A non-null parent still supplies the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.fragment_feed_profile, parent, false);
        // When this is true, parent must be non-null, because addView is then called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedProfileBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the break leaves this set
        // to that id, and the code after the block turns it into the error message.
        int id;
        // Labeled block: each break missingId jumps straight to the throw after the block, while
        // success returns from inside it. Lookups run in the order written and stop at the first
        // missing view, so later ids are never checked.
        missingId: {
            id = R.id.child_fragment_container;
            // Searches the views under rootView for this id and returns the match typed as the
            // declared variable, or null when none is found.
            FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (childFragmentContainer == null) {
                break missingId;
            }

            id = R.id.cvWallet;
            CustomCardView cvWallet = ViewBindings.findChildViewById(rootView, id);
            if (cvWallet == null) {
                break missingId;
            }

            id = R.id.feedViewPager;
            DiscreteScrollView feedViewPager = ViewBindings.findChildViewById(rootView, id);
            if (feedViewPager == null) {
                break missingId;
            }

            id = R.id.fragment_feed_no_internet;
            // The include is found as a plain View here, because its typed access comes through
            // the nested binding built next.
            View fragmentFeedNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFeedNoInternet == null) {
                break missingId;
            }
            // The nested bind checks the views inside the include, so it can throw with an id from
            // that layout even though this outer lookup succeeded.
            LayoutNoInternetScreenWhiteBinding binding_fragmentFeedNoInternet = LayoutNoInternetScreenWhiteBinding.bind(fragmentFeedNoInternet);

            id = R.id.ivClickableMuteUnMute;
            CustomImageView ivClickableMuteUnMute = ViewBindings.findChildViewById(rootView, id);
            if (ivClickableMuteUnMute == null) {
                break missingId;
            }

            id = R.id.ivTapIcon;
            CustomImageView ivTapIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTapIcon == null) {
                break missingId;
            }

            id = R.id.llBack;
            CustomLinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.llBottomLayout;
            CustomLinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayout == null) {
                break missingId;
            }

            id = R.id.llClickablePostMuteUnMute;
            CustomLinearLayout llClickablePostMuteUnMute = ViewBindings.findChildViewById(rootView, id);
            if (llClickablePostMuteUnMute == null) {
                break missingId;
            }

            id = R.id.llNormalTopGradient;
            CustomLinearLayout llNormalTopGradient = ViewBindings.findChildViewById(rootView, id);
            if (llNormalTopGradient == null) {
                break missingId;
            }

            id = R.id.llPlaybackSpeed;
            LinearLayout llPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llPlaybackSpeed == null) {
                break missingId;
            }

            id = R.id.llWalletContainer;
            LinearLayout llWalletContainer = ViewBindings.findChildViewById(rootView, id);
            if (llWalletContainer == null) {
                break missingId;
            }

            id = R.id.progressTimer;
            ProgressBar progressTimer = ViewBindings.findChildViewById(rootView, id);
            if (progressTimer == null) {
                break missingId;
            }

            // The root view itself is the puller layout
            FrameLayout pullerFeed = (FrameLayout) rootView;

            id = R.id.relative_nonetowrk;
            RelativeLayout relativeNonetowrk = ViewBindings.findChildViewById(rootView, id);
            if (relativeNonetowrk == null) {
                break missingId;
            }

            id = R.id.rlMain;
            RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
            if (rlMain == null) {
                break missingId;
            }

            id = R.id.rlProfile;
            RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, id);
            if (rlProfile == null) {
                break missingId;
            }

            id = R.id.rlTop;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.shimmerFeedProfile;
            ShimmerFrameLayout shimmerFeedProfile = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFeedProfile == null) {
                break missingId;
            }

            id = R.id.tutorialRepost;
            CustomLinearLayout tutorialRepost = ViewBindings.findChildViewById(rootView, id);
            if (tutorialRepost == null) {
                break missingId;
            }

            id = R.id.tvFeedHeader;
            CustomTextView tvFeedHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedHeader == null) {
                break missingId;
            }

            id = R.id.tvWalletAmount;
            CustomTextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletAmount == null) {
                break missingId;
            }

            // Reached only when no break ran. The root is passed twice, once as rootView and once
            // as pullerFeed.
            return new FragmentFeedProfileBinding((FrameLayout) rootView, childFragmentContainer,
                    cvWallet, feedViewPager, binding_fragmentFeedNoInternet, ivClickableMuteUnMute,
                    ivTapIcon, llBack, llBottomLayout, llClickablePostMuteUnMute, llNormalTopGradient,
                    llPlaybackSpeed, llWalletContainer, progressTimer, pullerFeed, relativeNonetowrk,
                    rlMain, rlProfile, rlTop, shimmerFeedProfile, tutorialRepost, tvFeedHeader,
                    tvWalletAmount);
        }
        // Turns the numeric id of the failed lookup into its full resource name. For example, a
        // layout without cvWallet leaves id equal to R.id.cvWallet, and the message ends with that
        // name in package:id/cvWallet form.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised when bind runs, so a layout that lacks a required view fails at
        // binding time rather than later, when one of the fields is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
