/*
 * Holds typed references to the views of the community details layout, so each view is looked up
 * only once. The one-argument inflate delegates to the three-argument inflate, which builds the
 * view tree from R.layout.fragment_community_details and hands its root to bind. bind looks up
 * each required child by id in a fixed order, wraps the included basic-details subtree in its own
 * nested binding, and passes everything to the constructor. Every field is final and set only in
 * the constructor. If any id is absent, bind throws rather than returning a partly filled binding.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCollapsingToolbarLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.common.CustomSwipeRefreshLayout;
import com.lanmedor.ui.common.WrapContentHeightViewPager;
import com.lanmedor.ui.ui.customview.CustomTabLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the layout root
 * through getRoot.
 */
public final class FragmentCommunityDetailsBinding implements ViewBinding {
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbar;

  /**
   * Unlike the other fields, this holds a nested binding built over the included subtree, not a
   * View; that subtree's views are reached through this object.
   */
  @NonNull
  public final IncludeCommunityBasicDetailsBinding communityBasicDetails;

  @NonNull
  public final FrameLayout communityLoopFragmentContainer;

  @NonNull
  public final WrapContentHeightViewPager communityTabPager;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivCloseCommunity;

  @NonNull
  public final CustomLinearLayout llHeader;

  @NonNull
  public final ShimmerFrameLayout shimmerBasicDetails;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvCommunityName;

  /**
   * Stores the references as given and checks nothing itself; bind is the path that ensures each
   * argument is non-null and was found under the same root.
   */
  public FragmentCommunityDetailsBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull IncludeCommunityBasicDetailsBinding communityBasicDetails,
      @NonNull FrameLayout communityLoopFragmentContainer,
      @NonNull WrapContentHeightViewPager communityTabPager,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivCloseCommunity, @NonNull CustomLinearLayout llHeader,
      @NonNull ShimmerFrameLayout shimmerBasicDetails,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull CustomTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvCommunityName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.communityBasicDetails = communityBasicDetails;
    this.communityLoopFragmentContainer = communityLoopFragmentContainer;
    this.communityTabPager = communityTabPager;
    this.coordinator = coordinator;
    this.ivBack = ivBack;
    this.ivCloseCommunity = ivCloseCommunity;
    this.llHeader = llHeader;
    this.shimmerBasicDetails = shimmerBasicDetails;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvCommunityName = tvCommunityName;
  }

  /**
   * Narrows the ViewBinding return type to the root's actual class, so callers get a
   * CustomBgRelativeLayout without casting.
   */
  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build the root's layout params against,
   * and the root is returned detached for the caller to place.
   */
  @NonNull
  public static FragmentCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and attaches afterwards with addView, so the parent
   * only supplies layout params during inflation; when attachToParent is true, parent must be
   * non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_community_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the earliest missing view in this lookup order is reported: with toolbar and
   * tvCommunityName both absent, the break happens at toolbar and the tvCommunityName lookup never
   * runs.
   */
  @NonNull
  public static FragmentCommunityDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception names the first missing view.
    int id;
    // A successful pass always leaves the labeled block through the return at its end, so the code
    // after the block runs only when a break was taken.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CustomCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.communityBasicDetails;
      View communityBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (communityBasicDetails == null) {
        break missingId;
      }
      // The view found under the include's id is passed to the nested binding's own bind, which
      // resolves that subtree; any exception it throws propagates out directly and skips the
      // missing-id handling at the end of this method.
      IncludeCommunityBasicDetailsBinding binding_communityBasicDetails = IncludeCommunityBasicDetailsBinding.bind(communityBasicDetails);

      id = R.id.community_loop_fragment_container;
      FrameLayout communityLoopFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (communityLoopFragmentContainer == null) {
        break missingId;
      }

      id = R.id.communityTabPager;
      WrapContentHeightViewPager communityTabPager = ViewBindings.findChildViewById(rootView, id);
      if (communityTabPager == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseCommunity;
      CustomImageView ivCloseCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCommunity == null) {
        break missingId;
      }

      id = R.id.llHeader;
      CustomLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.shimmerBasicDetails;
      ShimmerFrameLayout shimmerBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBasicDetails == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCommunityName;
      CustomTextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      // The cast requires the given view to be this layout's root, a CustomBgRelativeLayout; any
      // other root type fails here with ClassCastException even after every lookup has succeeded.
      return new FragmentCommunityDetailsBinding((CustomBgRelativeLayout) rootView, appBarLayout,
          collapsingToolbar, binding_communityBasicDetails, communityLoopFragmentContainer,
          communityTabPager, coordinator, ivBack, ivCloseCommunity, llHeader, shimmerBasicDetails,
          swipeRefreshLayout, tabLayout, toolbar, tvCommunityName);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies the
    // view by name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception means the layout and these lookups disagree; the caller never receives a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
