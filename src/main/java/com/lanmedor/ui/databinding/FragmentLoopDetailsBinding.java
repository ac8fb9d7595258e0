/*
 * Binds the fragment_loop_details layout, whose root is a CustomBgRelativeLayout. It exposes as
 * typed fields an app bar with a collapsing toolbar and tabs, a tab pager, a swipe-refresh layout,
 * a floating action button, a fragment container and three included layouts. Both inflate
 * overloads end in bind. bind looks up every child in a fixed order inside a labeled block, wraps
 * each include in its own binding, and either builds the instance or throws, naming the first id
 * it could not find.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCollapsingToolbarLayout;
import com.lanmedor.core.ui.customview.CustomCoordinatorLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.common.CustomSwipeRefreshLayout;
import com.lanmedor.ui.common.WrapContentHeightViewPager;
import com.lanmedor.ui.ui.customview.CustomExtendedFloatingActionButton;
import com.lanmedor.ui.ui.customview.CustomTabLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentLoopDetailsBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to this type only when it builds the
   * instance, so a root of another class fails with ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomCoordinatorLayout coordinator;

  @NonNull
  public final CustomExtendedFloatingActionButton fabPost;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivBurgerOptions;

  @NonNull
  public final CustomLinearLayout llHeader;

  /**
   * Binding of an included layout rather than a view, as are loopBasicDetails and tutorialShareRT.
   * Each one exposes the views inside its own include.
   */
  @NonNull
  public final ActivityWelcomeLoopBinding llWelcomeLoop;

  @NonNull
  public final IncludeLoopBasicDetailsBinding loopBasicDetails;

  @NonNull
  public final FrameLayout loopFragmentContainer;

  @NonNull
  public final WrapContentHeightViewPager loopTabPager;

  @NonNull
  public final ShimmerFrameLayout shimmerBasicDetails;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TutorialShareRtBinding tutorialShareRT;

  @NonNull
  public final CustomTextView tvHeaderText;

  /**
   * Only assigns the references. bind calls it after every lookup and every nested bind has
   * succeeded.
   */
  public FragmentLoopDetailsBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull CustomCoordinatorLayout coordinator,
      @NonNull CustomExtendedFloatingActionButton fabPost, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivBurgerOptions, @NonNull CustomLinearLayout llHeader,
      @NonNull ActivityWelcomeLoopBinding llWelcomeLoop,
      @NonNull IncludeLoopBasicDetailsBinding loopBasicDetails,
      @NonNull FrameLayout loopFragmentContainer,
      @NonNull WrapContentHeightViewPager loopTabPager,
      @NonNull ShimmerFrameLayout shimmerBasicDetails,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull CustomTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TutorialShareRtBinding tutorialShareRT,
      @NonNull CustomTextView tvHeaderText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.fabPost = fabPost;
    this.ivBack = ivBack;
    this.ivBurgerOptions = ivBurgerOptions;
    this.llHeader = llHeader;
    this.llWelcomeLoop = llWelcomeLoop;
    this.loopBasicDetails = loopBasicDetails;
    this.loopFragmentContainer = loopFragmentContainer;
    this.loopTabPager = loopTabPager;
    this.shimmerBasicDetails = shimmerBasicDetails;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tutorialShareRT = tutorialShareRT;
    this.tvHeaderText = tvHeaderText;
  }

  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes from XML are not applied as LayoutParams, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout
    // root rather than the parent, which is the view bind requires.
    View root = inflater.inflate(R.layout.fragment_loop_details, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoopDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind. The order of
    // the steps decides which missing view is reported when several are absent.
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

      id = R.id.coordinator;
      CustomCoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fabPost;
      CustomExtendedFloatingActionButton fabPost = ViewBindings.findChildViewById(rootView, id);
      if (fabPost == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBurgerOptions;
      CustomImageView ivBurgerOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivBurgerOptions == null) {
        break missingId;
      }

      id = R.id.llHeader;
      CustomLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llWelcomeLoop;
      // Fetched as a plain View because the included layout is accessed through its own binding,
      // not through a widget type.
      View llWelcomeLoop = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeLoop == null) {
        break missingId;
      }
      // The nested bind checks the views inside the include and may throw with an id from that
      // layout, even though this outer view was found.
      ActivityWelcomeLoopBinding binding_llWelcomeLoop = ActivityWelcomeLoopBinding.bind(llWelcomeLoop);

      id = R.id.loopBasicDetails;
      View loopBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (loopBasicDetails == null) {
        break missingId;
      }
      IncludeLoopBasicDetailsBinding binding_loopBasicDetails = IncludeLoopBasicDetailsBinding.bind(loopBasicDetails);

      id = R.id.loop_fragment_container;
      FrameLayout loopFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loopFragmentContainer == null) {
        break missingId;
      }

      id = R.id.loopTabPager;
      WrapContentHeightViewPager loopTabPager = ViewBindings.findChildViewById(rootView, id);
      if (loopTabPager == null) {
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

      id = R.id.tutorialShareRT;
      View tutorialShareRT = ViewBindings.findChildViewById(rootView, id);
      if (tutorialShareRT == null) {
        break missingId;
      }
      // Same pattern as the other two includes: check that the include is present here, then let
      // its own binding check its contents.
      TutorialShareRtBinding binding_tutorialShareRT = TutorialShareRtBinding.bind(tutorialShareRT);

      id = R.id.tvHeaderText;
      CustomTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      // Runs only when no break was taken. The root is cast to CustomBgRelativeLayout only at this
      // point.
      return new FragmentLoopDetailsBinding((CustomBgRelativeLayout) rootView, appBarLayout,
          collapsingToolbar, coordinator, fabPost, ivBack, ivBurgerOptions, llHeader,
          binding_llWelcomeLoop, binding_loopBasicDetails, loopFragmentContainer, loopTabPager,
          shimmerBasicDetails, swipeRefreshLayout, tabLayout, toolbar, binding_tutorialShareRT,
          tvHeaderText);
    }
    // Example: a layout without tabLayout breaks out with id equal to R.id.tabLayout, and the
    // message ends with that id's resource name. The views before it were all found, while
    // toolbar, tutorialShareRT and tvHeaderText were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
