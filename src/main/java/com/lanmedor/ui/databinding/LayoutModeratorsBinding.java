/*
 * Binds the moderators layout: a back image, a member list, a shimmer container and a nested
 * included layout exposed through its own binding. inflate always delegates to bind, which looks
 * up the four required children in order and fails on the first missing one. The nested entry
 * differs from the others: it is found as a plain View and then wrapped by
 * ShimmerInviteCommunityMemberBinding.bind. The field therefore holds that binding rather than the
 * view.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutModeratorsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final ShimmerFrameLayout shimmerCommunityModerators;

  /**
   * Binding for the included layout, built in bind from the child view found under
   * R.id.shimmerInvite.
   */
  @NonNull
  public final ShimmerInviteCommunityMemberBinding shimmerInvite;

  public LayoutModeratorsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivBack, @NonNull RecyclerView rvMembers,
      @NonNull ShimmerFrameLayout shimmerCommunityModerators,
      @NonNull ShimmerInviteCommunityMemberBinding shimmerInvite) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvMembers = rvMembers;
    this.shimmerCommunityModerators = shimmerCommunityModerators;
    this.shimmerInvite = shimmerInvite;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModeratorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModeratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets this layout's root; a non-null parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.layout_moderators, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeratorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.shimmerCommunityModerators;
      ShimmerFrameLayout shimmerCommunityModerators = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCommunityModerators == null) {
        break missingId;
      }

      id = R.id.shimmerInvite;
      // Fetched as a plain View because only the included layout's root is needed here; its own
      // children are resolved by the nested bind call next.
      View shimmerInvite = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInvite == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always gets a real view; any exception it
      // throws for its own missing children propagates out of this method unchanged.
      ShimmerInviteCommunityMemberBinding binding_shimmerInvite = ShimmerInviteCommunityMemberBinding.bind(shimmerInvite);

      return new LayoutModeratorsBinding((CustomLinearLayout) rootView, ivBack, rvMembers,
          shimmerCommunityModerators, binding_shimmerInvite);
    }
    // Reached only through a break, with id holding the last ID assigned; for example, it holds
    // R.id.rvMembers when ivBack was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
