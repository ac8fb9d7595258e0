/*
 * Gives typed references to the views of R.layout.fragment_new_profile: a CustomBgRelativeLayout
 * root, twenty-seven views beneath it, and three nested bindings wrapping views found at include
 * IDs. Callers inflate through either inflate method, or hand an inflated root to bind; every
 * route ends in bind. bind runs thirty lookups in field order, each recording its ID first. The
 * first empty lookup aborts with a NullPointerException naming that ID. Three of the found views
 * are passed to the bind method of their own binding class, and the results are stored in place of
 * the raw views. The object keeps no state beyond these final references.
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

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCollapsingToolbarLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.common.CustomSwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentNewProfileBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts it to this type, getRoot returns it, and every
   * other field lies beneath it.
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
  public final CustomMaterialCardView cvWallet;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds a nested binding, not a view, so the included layout's inner views are reached through
   * this object's fields rather than through this class.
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

  /**
   * A nested binding as well, built over the view found at R.id.ll_profile_basic_details, although
   * the field's name starts with ll like the layout fields.
   */
  @NonNull
  public final IncludeCollapseViewBinding llProfileBasicDetails;

  @NonNull
  public final CustomLinearLayout llRightSideOptions;

  @NonNull
  public final RelativeLayout rlNoInternet;

  @NonNull
  public final ShimmerFrameLayout shimmerProfileDetails;

  /**
   * A nested binding for the view at R.id.shimmerProfileLayout. It is separate from
   * shimmerProfileDetails, which holds the ShimmerFrameLayout view itself.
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

  @NonNull
  public final CustomTextView tvWalletAmount;

  /**
   * Bound to R.id.view and typed only as View, so code that needs a subclass's methods must cast
   * it.
   */
  @NonNull
  public final View view;

  /**
   * Only stores references and checks nothing, so the non-null promise of the fields rests on the
   * caller; bind keeps it by rejecting any missing view first.
   */
  public FragmentNewProfileBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout childFragmentContainer,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomMaterialCardView cvWallet,
      @NonNull FrameLayout flContainer,
      @NonNull LayoutNoInternetScreenWhiteBinding fragmentFeedNoInternet,
      @NonNull Guideline guideline, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivClose, @NonNull CustomImageView ivHamburgerMenu,
      @NonNull CustomImageView ivMoreOptions, @NonNull CustomImageView ivNotifications,
      @NonNull CustomImageView ivProfileSwitchArrow, @NonNull CustomLinearLayout llHeader,
      @NonNull CustomLinearLayout llLeftSideOption,
      @NonNull ConstraintLayout llNoVideoPublished,
      @NonNull CustomLinearLayout llNotificationCount, @NonNull ConstraintLayout llNotifications,
      @NonNull IncludeCollapseViewBinding llProfileBasicDetails,
      @NonNull CustomLinearLayout llRightSideOptions, @NonNull RelativeLayout rlNoInternet,
      @NonNull ShimmerFrameLayout shimmerProfileDetails,
      @NonNull ShimmerProfileDetailBinding shimmerProfileLayout,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull TableRow tbSwitchProfile,
      @NonNull CustomTextView tvFullName, @NonNull CustomTextView tvNotificationCount,
      @NonNull CustomTextView tvWalletAmount, @NonNull View view) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.childFragmentContainer = childFragmentContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.cvWallet = cvWallet;
    this.flContainer = flContainer;
    this.fragmentFeedNoInternet = fragmentFeedNoInternet;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivHamburgerMenu = ivHamburgerMenu;
    this.ivMoreOptions = ivMoreOptions;
    this.ivNotifications = ivNotifications;
    this.ivProfileSwitchArrow = ivProfileSwitchArrow;
    this.llHeader = llHeader;
    this.llLeftSideOption = llLeftSideOption;
    this.llNoVideoPublished = llNoVideoPublished;
    this.llNotificationCount = llNotificationCount;
    this.llNotifications = llNotifications;
    this.llProfileBasicDetails = llProfileBasicDetails;
    this.llRightSideOptions = llRightSideOptions;
    this.rlNoInternet = rlNoInternet;
    this.shimmerProfileDetails = shimmerProfileDetails;
    this.shimmerProfileLayout = shimmerProfileLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tbSwitchProfile = tbSwitchProfile;
    this.tvFullName = tvFullName;
    this.tvNotificationCount = tvNotificationCount;
    this.tvWalletAmount = tvWalletAmount;
    this.view = view;
  }

  /**
   * Narrows ViewBinding's View return type to CustomBgRelativeLayout, so callers get the custom
   * type without a cast.
   */
  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes yield no layout params and the view stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent to build layout params; any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_new_profile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException
      // here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewProfileBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw, with id holding whichever ID was looked up last.
    missingId: {
      // Lookups run in field order, and the first failure is the one reported. If both ivBack and
      // tvFullName are absent, the message names ivBack, because its lookup comes first.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The resource ID is child_fragment_container while the field is childFragmentContainer, so
      // search the layout for the snake_case form.
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CustomCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.cvWallet;
      CustomMaterialCardView cvWallet = ViewBindings.findChildViewById(rootView, id);
      if (cvWallet == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fragment_feed_no_internet;
      // Fetched as a plain View and only checked for null here; its type and inner views are left
      // to LayoutNoInternetScreenWhiteBinding.bind.
      View fragmentFeedNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedNoInternet == null) {
        break missingId;
      }
      // Runs before the remaining lookups, and nothing here catches what it throws. A failure
      // inside it escapes bind directly instead of producing the missing-view message below.
      LayoutNoInternetScreenWhiteBinding binding_fragmentFeedNoInternet = LayoutNoInternetScreenWhiteBinding.bind(fragmentFeedNoInternet);

      id = R.id.guideline;
      // A Guideline is a View too, so it is looked up and required like every other entry.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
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

      // Another snake_case ID whose view feeds a nested binding rather than being stored directly.
      id = R.id.ll_profile_basic_details;
      View llProfileBasicDetails = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBasicDetails == null) {
        break missingId;
      }
      // Same pattern as the no-internet include: the found view is bound by
      // IncludeCollapseViewBinding.bind, and any exception from that call leaves bind uncaught.
      IncludeCollapseViewBinding binding_llProfileBasicDetails = IncludeCollapseViewBinding.bind(llProfileBasicDetails);

      id = R.id.llRightSideOptions;
      CustomLinearLayout llRightSideOptions = ViewBindings.findChildViewById(rootView, id);
      if (llRightSideOptions == null) {
        break missingId;
      }

      id = R.id.rlNoInternet;
      RelativeLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInternet == null) {
        break missingId;
      }

      id = R.id.shimmerProfileDetails;
      ShimmerFrameLayout shimmerProfileDetails = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProfileDetails == null) {
        break missingId;
      }

      id = R.id.shimmerProfileLayout;
      // Typed as View because only the nested binding made from it is kept.
      View shimmerProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProfileLayout == null) {
        break missingId;
      }
      // The third and last nested binding. Its argument is non-null here because the null check
      // above broke out first.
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

      id = R.id.tvWalletAmount;
      CustomTextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.view;
      // The last lookup; if this one fails, id holds R.id.view and the message names it.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed. The cast throws ClassCastException if the
      // root is not a CustomBgRelativeLayout. Arguments follow the constructor's parameter order,
      // with the three nested bindings in place of their raw views, so adding a field means
      // changing both lists in step.
      return new FragmentNewProfileBinding((CustomBgRelativeLayout) rootView, appBarLayout,
          childFragmentContainer, collapsingToolbar, coordinator, cvWallet, flContainer,
          binding_fragmentFeedNoInternet, guideline, ivBack, ivClose, ivHamburgerMenu,
          ivMoreOptions, ivNotifications, ivProfileSwitchArrow, llHeader, llLeftSideOption,
          llNoVideoPublished, llNotificationCount, llNotifications, binding_llProfileBasicDetails,
          llRightSideOptions, rlNoInternet, shimmerProfileDetails, binding_shimmerProfileLayout,
          swipeRefreshLayout, tbSwitchProfile, tvFullName, tvNotificationCount, tvWalletAmount,
          view);
    }
    // id still holds the ID whose lookup failed, and getResourceName renders it as a
    // package:type/entry name, for example one ending in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException, so callers that want to react to a layout missing a
    // required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
