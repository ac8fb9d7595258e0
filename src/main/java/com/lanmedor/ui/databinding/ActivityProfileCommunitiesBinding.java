/*
 * Holds typed references to the views of the activity_profile_communities layout, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind finds each required child by ID. If one is absent, it
 * throws a NullPointerException naming the first missing view; otherwise it hands the root and all
 * ten children to the constructor. The resulting object has only final fields and no other state.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityProfileCommunitiesBinding implements ViewBinding {
  /**
   * The root view.  */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * The coordinator layout.  */
  @NonNull
  public final CoordinatorLayout coordinatorMainCommunities;

  /**
   * The back button image view.  */
  @NonNull
  public final CustomImageView ivBack;

  /**
   * The linear layout for my profile's empty screen.  */
  @NonNull
  public final CustomLinearLayout llMyProfileEmptyScreen;

  /**
   * The card view for a new community.  */
  @NonNull
  public final CustomCardView llNewCommunity;

  /**
   * The linear layout for no community.  */
  @NonNull
  public final CustomLinearLayout llNoCommunity;

  /**
   * The linear layout for other profile empty screen.  */
  @NonNull
  public final CustomLinearLayout llOtherProfileEmptyScreen;

  /**
   * The recycler view for communities.  */
  @NonNull
  public final RecyclerView rvCommunities;

  /**
   * The swipe refresh layout for communities.  */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutCommunities;

  /**
   * The text view for the no-community description.  */
  @NonNull
  public final CustomTextView tvNoCommDesc;

  /**
   * The page title.  */
  @NonNull
  public final CustomTextView tvPageTitle;

  public ActivityProfileCommunitiesBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorMainCommunities, @NonNull CustomImageView ivBack,
      @NonNull CustomLinearLayout llMyProfileEmptyScreen, @NonNull CustomCardView llNewCommunity,
      @NonNull CustomLinearLayout llNoCommunity,
      @NonNull CustomLinearLayout llOtherProfileEmptyScreen,
      @NonNull RecyclerView rvCommunities,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutCommunities,
      @NonNull CustomTextView tvNoCommDesc, @NonNull CustomTextView tvPageTitle) {
    this.rootView = rootView;
    this.coordinatorMainCommunities = coordinatorMainCommunities;
    this.ivBack = ivBack;
    this.llMyProfileEmptyScreen = llMyProfileEmptyScreen;
    this.llNewCommunity = llNewCommunity;
    this.llNoCommunity = llNoCommunity;
    this.llOtherProfileEmptyScreen = llOtherProfileEmptyScreen;
    this.rvCommunities = rvCommunities;
    this.swipeRefreshLayoutCommunities = swipeRefreshLayoutCommunities;
    this.tvNoCommDesc = tvNoCommDesc;
    this.tvPageTitle = tvPageTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to CustomLinearLayout, so callers get the root
   * without a cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileCommunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from the
    // layout's attributes. Attaching is always false here and is done by hand below, because
    // inflating with attach set to true would return the parent instead of the inflated root that
    // bind needs.
    View root = inflater.inflate(R.layout.activity_profile_communities, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCommunitiesBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after an early break it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first missing view ends the search. For example,
      // if both ivBack and rvCommunities are absent, only ivBack is reported. findChildViewById
      // searches the children of rootView, not rootView itself.
      id = R.id.coordinatorMainCommunities;
      CoordinatorLayout coordinatorMainCommunities = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorMainCommunities == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llMyProfileEmptyScreen;
      CustomLinearLayout llMyProfileEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (llMyProfileEmptyScreen == null) {
        break missingId;
      }

      id = R.id.llNewCommunity;
      CustomCardView llNewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llNewCommunity == null) {
        break missingId;
      }

      id = R.id.llNoCommunity;
      CustomLinearLayout llNoCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llNoCommunity == null) {
        break missingId;
      }

      id = R.id.llOtherProfileEmptyScreen;
      CustomLinearLayout llOtherProfileEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (llOtherProfileEmptyScreen == null) {
        break missingId;
      }

      id = R.id.rvCommunities;
      RecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunities == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutCommunities;
      SwipeRefreshLayout swipeRefreshLayoutCommunities = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutCommunities == null) {
        break missingId;
      }

      id = R.id.tvNoCommDesc;
      CustomTextView tvNoCommDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCommDesc == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      CustomTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast assumes the layout's root is a
      // CustomLinearLayout; any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityProfileCommunitiesBinding((CustomLinearLayout) rootView,
          coordinatorMainCommunities, ivBack, llMyProfileEmptyScreen, llNewCommunity, llNoCommunity,
          llOtherProfileEmptyScreen, rvCommunities, swipeRefreshLayoutCommunities, tvNoCommDesc,
          tvPageTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
