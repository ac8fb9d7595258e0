/*
 * Binds the community members layout: a RecyclerView, a shimmer container and a nested binding for
 * an included invite-shimmer subtree, all held in final fields. The three-argument inflate creates
 * R.layout.fragment_community_members and passes its root to bind; the one-argument form delegates
 * to it. bind looks up the three ids in a fixed order and throws, naming the first absent id, if
 * any lookup fails.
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

import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentCommunityMembersBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final ShimmerFrameLayout shimmerCommunityMembers;

  /**
   * Holds the binding built over the included subtree rather than the included View itself.
   */
  @NonNull
  public final ShimmerInviteCommunityMemberBinding shimmerInvite;

  public FragmentCommunityMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvMembers,
      @NonNull ShimmerFrameLayout shimmerCommunityMembers,
      @NonNull ShimmerInviteCommunityMemberBinding shimmerInvite) {
    this.rootView = rootView;
    this.rvMembers = rvMembers;
    this.shimmerCommunityMembers = shimmerCommunityMembers;
    this.shimmerInvite = shimmerInvite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root with addView only when attachToParent is true; in that
   * case parent must be non-null.
   */
  @NonNull
  public static FragmentCommunityMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_community_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rvMembers, then shimmerCommunityMembers, then shimmerInvite, so a layout missing both
   * rvMembers and shimmerInvite reports only rvMembers.
   */
  @NonNull
  public static FragmentCommunityMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.shimmerCommunityMembers;
      ShimmerFrameLayout shimmerCommunityMembers = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCommunityMembers == null) {
        break missingId;
      }

      id = R.id.shimmerInvite;
      View shimmerInvite = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInvite == null) {
        break missingId;
      }
      // The nested binding resolves the views inside the included subtree; an exception raised
      // there propagates unchanged.
      ShimmerInviteCommunityMemberBinding binding_shimmerInvite = ShimmerInviteCommunityMemberBinding.bind(shimmerInvite);

      // The cast requires the root to be a RelativeLayout; any other type fails with
      // ClassCastException.
      return new FragmentCommunityMembersBinding((RelativeLayout) rootView, rvMembers,
          shimmerCommunityMembers, binding_shimmerInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
