/*
 * Binds the fragment_loop_collaborators layout: a FrameLayout root holding a RecyclerView, an
 * included placeholder layout with its own binding, and a ShimmerFrameLayout. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the three children in
 * order and throws with the resource name of the first one that is missing.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentLoopCollaboratorsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCollaborators;

  /**
   * Nested binding of an included layout rather than a view. Its root is the child found under the
   * shimmerInvite id.
   */
  @NonNull
  public final ShimmerInviteCommunityMemberBinding shimmerInvite;

  @NonNull
  public final ShimmerFrameLayout shimmerLoopCollaborators;

  public FragmentLoopCollaboratorsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvCollaborators,
      @NonNull ShimmerInviteCommunityMemberBinding shimmerInvite,
      @NonNull ShimmerFrameLayout shimmerLoopCollaborators) {
    this.rootView = rootView;
    this.rvCollaborators = rvCollaborators;
    this.shimmerInvite = shimmerInvite;
    this.shimmerLoopCollaborators = shimmerLoopCollaborators;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoopCollaboratorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoopCollaboratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for LayoutParams. Attaching happens next and
    // only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loop_collaborators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoopCollaboratorsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves behind the id of the view that was
    // not found.
    missingId: {
      id = R.id.rvCollaborators;
      RecyclerView rvCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (rvCollaborators == null) {
        break missingId;
      }

      id = R.id.shimmerInvite;
      View shimmerInvite = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInvite == null) {
        break missingId;
      }
      // Passes the checks for the views inside the include to that layout's own bind, which may
      // throw with an id from the included layout.
      ShimmerInviteCommunityMemberBinding binding_shimmerInvite = ShimmerInviteCommunityMemberBinding.bind(shimmerInvite);

      id = R.id.shimmerLoopCollaborators;
      ShimmerFrameLayout shimmerLoopCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoopCollaborators == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, after all three lookups have succeeded.
      return new FragmentLoopCollaboratorsBinding((FrameLayout) rootView, rvCollaborators,
          binding_shimmerInvite, shimmerLoopCollaborators);
    }
    // Example: if rvCollaborators is absent, the first break leaves id equal to
    // R.id.rvCollaborators, and the shimmer views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
