/*
 * Gathers the views of the community loops layout into final fields: a RecyclerView, two text
 * views, a ScrollView, a NestedScrollView, a shimmer container, a card and a relative layout, plus
 * a nested binding for an included shimmer subtree. The three-argument inflate creates
 * R.layout.fragment_community_loops and passes the root to bind, and the one-argument inflate
 * delegates to it. bind resolves nine child ids in a fixed order and then builds the object. The
 * first missing id stops the lookups and raises an exception that names it.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentCommunityLoopsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView layoutNoLoops;

  /**
   * Holds the nested binding created over the included shimmer subtree, not a View; the views
   * inside it are reached through this object.
   */
  @NonNull
  public final ShimmerLayoutCreateLoopBinding layoutShimmerCreateLoop;

  @NonNull
  public final CustomCardView llNewLoop;

  @NonNull
  public final CustomBgRelativeLayout rlPrivateCommunityLock;

  @NonNull
  public final RecyclerView rvCommunityLoops;

  @NonNull
  public final ShimmerFrameLayout shimmerLoops;

  @NonNull
  public final NestedScrollView shimmerScroll;

  @NonNull
  public final CustomTextView tvNoLoopDesc;

  @NonNull
  public final CustomTextView tvNoLoopTitle;

  /**
   * Assigns the arguments unchecked; non-null values and a shared root are ensured only when the
   * binding is built through bind.
   */
  public FragmentCommunityLoopsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView layoutNoLoops,
      @NonNull ShimmerLayoutCreateLoopBinding layoutShimmerCreateLoop,
      @NonNull CustomCardView llNewLoop,
      @NonNull CustomBgRelativeLayout rlPrivateCommunityLock,
      @NonNull RecyclerView rvCommunityLoops, @NonNull ShimmerFrameLayout shimmerLoops,
      @NonNull NestedScrollView shimmerScroll, @NonNull CustomTextView tvNoLoopDesc,
      @NonNull CustomTextView tvNoLoopTitle) {
    this.rootView = rootView;
    this.layoutNoLoops = layoutNoLoops;
    this.layoutShimmerCreateLoop = layoutShimmerCreateLoop;
    this.llNewLoop = llNewLoop;
    this.rlPrivateCommunityLock = rlPrivateCommunityLock;
    this.rvCommunityLoops = rvCommunityLoops;
    this.shimmerLoops = shimmerLoops;
    this.shimmerScroll = shimmerScroll;
    this.tvNoLoopDesc = tvNoLoopDesc;
    this.tvNoLoopTitle = tvNoLoopTitle;
  }

  /**
   * The root here is a plain RelativeLayout, and the cast in bind relies on the inflated root
   * having exactly that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentCommunityLoopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView adds the root only when requested, and in that
   * case parent must be non-null or the addView call fails.
   */
  @NonNull
  public static FragmentCommunityLoopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_community_loops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides what gets reported: if llNewLoop and rvCommunityLoops are both
   * missing, the break at llNewLoop ends the search and only llNewLoop is named.
   */
  @NonNull
  public static FragmentCommunityLoopsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.layoutNoLoops;
      ScrollView layoutNoLoops = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLoops == null) {
        break missingId;
      }

      id = R.id.layoutShimmerCreateLoop;
      View layoutShimmerCreateLoop = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerCreateLoop == null) {
        break missingId;
      }
      // The nested bind resolves the included subtree from the view found under its include id;
      // any exception it throws passes straight out of this method.
      ShimmerLayoutCreateLoopBinding binding_layoutShimmerCreateLoop = ShimmerLayoutCreateLoopBinding.bind(layoutShimmerCreateLoop);

      id = R.id.llNewLoop;
      CustomCardView llNewLoop = ViewBindings.findChildViewById(rootView, id);
      if (llNewLoop == null) {
        break missingId;
      }

      id = R.id.rlPrivateCommunityLock;
      CustomBgRelativeLayout rlPrivateCommunityLock = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivateCommunityLock == null) {
        break missingId;
      }

      id = R.id.rvCommunityLoops;
      RecyclerView rvCommunityLoops = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunityLoops == null) {
        break missingId;
      }

      id = R.id.shimmerLoops;
      ShimmerFrameLayout shimmerLoops = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoops == null) {
        break missingId;
      }

      id = R.id.shimmerScroll;
      NestedScrollView shimmerScroll = ViewBindings.findChildViewById(rootView, id);
      if (shimmerScroll == null) {
        break missingId;
      }

      id = R.id.tvNoLoopDesc;
      CustomTextView tvNoLoopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoopDesc == null) {
        break missingId;
      }

      id = R.id.tvNoLoopTitle;
      CustomTextView tvNoLoopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoopTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes rootView is this layout's root; a root of another type
      // raises ClassCastException here.
      return new FragmentCommunityLoopsBinding((RelativeLayout) rootView, layoutNoLoops,
          binding_layoutShimmerCreateLoop, llNewLoop, rlPrivateCommunityLock, rvCommunityLoops,
          shimmerLoops, shimmerScroll, tvNoLoopDesc, tvNoLoopTitle);
    }
    // The id still holds the value of the failed lookup, and getResourceName converts it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
