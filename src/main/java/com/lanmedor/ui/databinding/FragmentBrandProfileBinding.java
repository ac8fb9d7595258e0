/*
 * Gives typed, final references to the CustomBgRelativeLayout root of the fragment_brand_profile
 * resource and 28 things found under it. Twenty-five of these are views. Three are bindings of
 * included layouts, made by passing the found view to that layout's own bind. The inflate
 * overloads inflate the resource and pass its root to bind, which can also take a view inflated
 * elsewhere. bind looks up the ids in a fixed order and stops at the first one it cannot find,
 * throwing with that id's name. When a nested bind fails, its exception propagates from the middle
 * of this sequence. A returned instance therefore holds all 28 non-null.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCollapsingToolbarLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.common.CustomSwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBrandProfileBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to CustomBgRelativeLayout; getRoot returns it.
     */
    @NonNull
    public final CustomBgRelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout childFragmentContainer;

    @NonNull
    public final CustomCollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * Holds a binding rather than a view. It is built by passing the view found under
     * R.id.fragment_feed_no_internet to LayoutNoInternetScreenWhiteBinding.bind.
     */
    @NonNull
    public final LayoutNoInternetScreenWhiteBinding fragmentFeedNoInternet;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final CustomImageView ivBack;

    @NonNull
    public final CustomImageView ivClose;

    @NonNull
    public final CustomImageView ivHamburgerMenu;

    @NonNull
    public final CustomImageView ivMoreOptions;

    @NonNull
    public final CustomImageView ivNotifications;

    @NonNull
    public final CustomImageView ivProfileSwitchArrow;

    /**
     * Holds a binding of the view found under R.id.ll_brand_basic_details, not that view itself.
     */
    @NonNull
    public final IncludeBrandCollapseViewBinding llBrandBasicDetails;

    @NonNull
    public final CustomLinearLayout llHeader;

    @NonNull
    public final CustomLinearLayout llLeftSideOption;

    @NonNull
    public final ConstraintLayout llNoVideoPublished;

    @NonNull
    public final CustomLinearLayout llNotificationCount;

    @NonNull
    public final ConstraintLayout llNotifications;

    @NonNull
    public final BrandProfileBadgeView llProfileBadge;

    @NonNull
    public final RelativeLayout rlNoInternet;

    @NonNull
    public final ShimmerFrameLayout shimmerProfileDetails;

    /**
     * Holds a binding of the view found under R.id.shimmerProfileLayout. The ShimmerFrameLayout
     * under R.id.shimmerProfileDetails is a separate view stored in shimmerProfileDetails.
     */
    @NonNull
    public final ShimmerProfileDetailBinding shimmerProfileLayout;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TableRow tbSwitchProfile;

    @NonNull
    public final CustomTextView tvFullName;

    @NonNull
    public final CustomTextView tvNotificationCount;

    /**
     * Bound from R.id.view and required like every other field, even though it is typed only as
     * View.
     */
    @NonNull
    public final View view;

    /**
     * Takes the root plus 28 children in exactly the order bind passes them, three of which are
     * nested bindings. It stores them without any checks, so calling it directly skips the
     * guarantees bind gives.
     */
    public FragmentBrandProfileBinding(@NonNull CustomBgRelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout childFragmentContainer,
            @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout flContainer,
            @NonNull LayoutNoInternetScreenWhiteBinding fragmentFeedNoInternet,
            @NonNull Guideline guideline, @NonNull CustomImageView ivBack,
            @NonNull CustomImageView ivClose, @NonNull CustomImageView ivHamburgerMenu,
            @NonNull CustomImageView ivMoreOptions, @NonNull CustomImageView ivNotifications,
            @NonNull CustomImageView ivProfileSwitchArrow,
            @NonNull IncludeBrandCollapseViewBinding llBrandBasicDetails,
            @NonNull CustomLinearLayout llHeader, @NonNull CustomLinearLayout llLeftSideOption,
            @NonNull ConstraintLayout llNoVideoPublished,
            @NonNull CustomLinearLayout llNotificationCount,
            @NonNull ConstraintLayout llNotifications, @NonNull BrandProfileBadgeView llProfileBadge,
            @NonNull RelativeLayout rlNoInternet, @NonNull ShimmerFrameLayout shimmerProfileDetails,
            @NonNull ShimmerProfileDetailBinding shimmerProfileLayout,
            @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull TableRow tbSwitchProfile,
            @NonNull CustomTextView tvFullName, @NonNull CustomTextView tvNotificationCount,
            @NonNull View view) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.childFragmentContainer = childFragmentContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.flContainer = flContainer;
        this.fragmentFeedNoInternet = fragmentFeedNoInternet;
        this.guideline = guideline;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivHamburgerMenu = ivHamburgerMenu;
        this.ivMoreOptions = ivMoreOptions;
        this.ivNotifications = ivNotifications;
        this.ivProfileSwitchArrow = ivProfileSwitchArrow;
        this.llBrandBasicDetails = llBrandBasicDetails;
        this.llHeader = llHeader;
        this.llLeftSideOption = llLeftSideOption;
        this.llNoVideoPublished = llNoVideoPublished;
        this.llNotificationCount = llNotificationCount;
        this.llNotifications = llNotifications;
        this.llProfileBadge = llProfileBadge;
        this.rlNoInternet = rlNoInternet;
        this.shimmerProfileDetails = shimmerProfileDetails;
        this.shimmerProfileLayout = shimmerProfileLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tbSwitchProfile = tbSwitchProfile;
        this.tvFullName = tvFullName;
        this.tvNotificationCount = tvNotificationCount;
        this.view = view;
    }

    @Override
    @NonNull
    public CustomBgRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrandProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrandProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so layout params are generated for it. false keeps the inflated
        // view as the return value instead of parent, so bind gets the layout root.
        View root = inflater.inflate(R.layout.fragment_brand_profile, parent, false);
        // parent.addView throws if parent is null, so attachToParent true needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrandProfileBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it identifies the view
        // that was not found.
        int id;
        // A failed lookup breaks out of this labeled block past the return to the throw below. The
        // order therefore decides what is reported: if both ivBack and tvFullName were absent, the
        // break at ivBack leaves id equal to R.id.ivBack, and only that name reaches the message.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById is generic, so each assignment casts the found view. A view with
            // this id but a different class throws ClassCastException rather than reaching the
            // missing-id message.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Lookups use the resource id, such as child_fragment_container, not the camel-case
            // field name. Renaming a field does not change which view it receives.
            id = R.id.child_fragment_container;
            FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (childFragmentContainer == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            // The explicit cast behaves like the implicit ones on the other lookups: a wrong class
            // throws ClassCastException here.
            CustomCollapsingToolbarLayout collapsingToolbar = (CustomCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fragment_feed_no_internet;
            // Kept as a plain View because it is the root of an included layout. Only a null
            // result breaks out here; its contents are checked by the nested bind below.
            View fragmentFeedNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFeedNoInternet == null) {
                break missingId;
            }
            // The nested bind runs at once. Any exception it throws propagates from here before
            // any later id of this layout, such as guideline, is looked up.
            LayoutNoInternetScreenWhiteBinding binding_fragmentFeedNoInternet = LayoutNoInternetScreenWhiteBinding.bind(fragmentFeedNoInternet);

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivBack;
            CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClose;
            CustomImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHamburgerMenu;
            CustomImageView ivHamburgerMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivHamburgerMenu == null) {
                break missingId;
            }

            id = R.id.ivMoreOptions;
            CustomImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreOptions == null) {
                break missingId;
            }

            id = R.id.ivNotifications;
            CustomImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
            if (ivNotifications == null) {
                break missingId;
            }

            id = R.id.ivProfileSwitchArrow;
            CustomImageView ivProfileSwitchArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileSwitchArrow == null) {
                break missingId;
            }

            id = R.id.ll_brand_basic_details;
            // Like fragment_feed_no_internet, this id is looked up as a plain View and then turned
            // into a nested binding.
            View llBrandBasicDetails = ViewBindings.findChildViewById(rootView, id);
            if (llBrandBasicDetails == null) {
                break missingId;
            }
            // The outer binding stores this binding object, not the view found above.
            IncludeBrandCollapseViewBinding binding_llBrandBasicDetails = IncludeBrandCollapseViewBinding.bind(llBrandBasicDetails);

            id = R.id.llHeader;
            CustomLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.llLeftSideOption;
            CustomLinearLayout llLeftSideOption = ViewBindings.findChildViewById(rootView, id);
            if (llLeftSideOption == null) {
                break missingId;
            }

            id = R.id.llNoVideoPublished;
            ConstraintLayout llNoVideoPublished = ViewBindings.findChildViewById(rootView, id);
            if (llNoVideoPublished == null) {
                break missingId;
            }

            id = R.id.llNotificationCount;
            CustomLinearLayout llNotificationCount = ViewBindings.findChildViewById(rootView, id);
            if (llNotificationCount == null) {
                break missingId;
            }

            id = R.id.llNotifications;
            ConstraintLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
            if (llNotifications == null) {
                break missingId;
            }

            id = R.id.llProfileBadge;
            BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
            if (llProfileBadge == null) {
                break missingId;
            }

            id = R.id.rlNoInternet;
            RelativeLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (rlNoInternet == null) {
                break missingId;
            }

            id = R.id.shimmerProfileDetails;
            // Stored as the ShimmerFrameLayout view itself, unlike shimmerProfileLayout just
            // below, which becomes a nested binding.
            ShimmerFrameLayout shimmerProfileDetails = ViewBindings.findChildViewById(rootView, id);
            if (shimmerProfileDetails == null) {
                break missingId;
            }

            id = R.id.shimmerProfileLayout;
            View shimmerProfileLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerProfileLayout == null) {
                break missingId;
            }
            // The third and last nested binding; a failure inside it surfaces before
            // swipeRefreshLayout and the lookups after it are checked.
            ShimmerProfileDetailBinding binding_shimmerProfileLayout = ShimmerProfileDetailBinding.bind(shimmerProfileLayout);

            id = R.id.swipeRefreshLayout;
            CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tbSwitchProfile;
            TableRow tbSwitchProfile = ViewBindings.findChildViewById(rootView, id);
            if (tbSwitchProfile == null) {
                break missingId;
            }

            id = R.id.tvFullName;
            CustomTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tvNotificationCount;
            CustomTextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationCount == null) {
                break missingId;
            }

            id = R.id.view;
            // The last lookup. Reaching the return below means all 28 ids resolved and all three
            // nested binds completed.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a CustomBgRelativeLayout. The arguments must
            // follow the constructor's parameter order, with the three binding_ locals in place of
            // their raw views.
            return new FragmentBrandProfileBinding((CustomBgRelativeLayout) rootView, appBarLayout,
                    childFragmentContainer, collapsingToolbar, coordinator, flContainer,
                    binding_fragmentFeedNoInternet, guideline, ivBack, ivClose, ivHamburgerMenu,
                    ivMoreOptions, ivNotifications, ivProfileSwitchArrow, binding_llBrandBasicDetails,
                    llHeader, llLeftSideOption, llNoVideoPublished, llNotificationCount,
                    llNotifications, llProfileBadge, rlNoInternet, shimmerProfileDetails,
                    binding_shimmerProfileLayout, swipeRefreshLayout, tbSwitchProfile, tvFullName,
                    tvNotificationCount, view);
        }
        // Reached only through a break; getResourceName turns the stored id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
