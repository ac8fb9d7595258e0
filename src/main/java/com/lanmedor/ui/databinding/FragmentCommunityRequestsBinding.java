/*
 * Binds the community requests layout by finding three children under its root: an empty-screen
 * container, a RecyclerView and a shimmer container. The three-argument inflate creates
 * R.layout.fragment_community_requests and passes the root to bind, and the one-argument form
 * delegates to it. bind stores the views in final fields, or throws naming the first id it cannot
 * find.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentCommunityRequestsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomLinearLayout llEmptyScreen;

  @NonNull
  public final RecyclerView rvRequests;

  @NonNull
  public final ShimmerFrameLayout shimmerRequests;

  /**
   * Assigns without checks; only bind ensures each argument is non-null.
   */
  public FragmentCommunityRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLinearLayout llEmptyScreen, @NonNull RecyclerView rvRequests,
      @NonNull ShimmerFrameLayout shimmerRequests) {
    this.rootView = rootView;
    this.llEmptyScreen = llEmptyScreen;
    this.rvRequests = rvRequests;
    this.shimmerRequests = shimmerRequests;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root detached and without parent-derived layout params.
   */
  @NonNull
  public static FragmentCommunityRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; when attachToParent is true the root is added with addView,
   * so parent must be non-null then.
   */
  @NonNull
  public static FragmentCommunityRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_community_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is llEmptyScreen, rvRequests, shimmerRequests; with rvRequests and
   * shimmerRequests both missing, the message names rvRequests and the last lookup never runs.
   */
  @NonNull
  public static FragmentCommunityRequestsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.llEmptyScreen;
      CustomLinearLayout llEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyScreen == null) {
        break missingId;
      }

      id = R.id.rvRequests;
      RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRequests == null) {
        break missingId;
      }

      id = R.id.shimmerRequests;
      ShimmerFrameLayout shimmerRequests = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRequests == null) {
        break missingId;
      }

      // Every lookup found a view; the cast then requires the root itself to be a RelativeLayout.
      return new FragmentCommunityRequestsBinding((RelativeLayout) rootView, llEmptyScreen,
          rvRequests, shimmerRequests);
    }
    // getResourceName converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
