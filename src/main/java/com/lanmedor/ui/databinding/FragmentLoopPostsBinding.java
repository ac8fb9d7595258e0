/*
 * Gives typed references to the views of R.layout.fragment_loop_posts: a RelativeLayout root and
 * five views beneath it. Both inflate methods end in bind, which can also take a root that was
 * inflated elsewhere. bind finds each view by ID and passes them, with the root, to the
 * constructor. If any lookup finds nothing, bind throws NullPointerException naming that ID, so it
 * never returns a partly filled binding.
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

import com.lanmedor.core.ui.customview.AutoplayRecyclerView;
import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class FragmentLoopPostsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomBgRelativeLayout rlNoPosts;

  @NonNull
  public final CustomBgRelativeLayout rlPrivateLoopLock;

  @NonNull
  public final AutoplayRecyclerView rvPosts;

  @NonNull
  public final RecyclerView rvShimmer;

  @NonNull
  public final CustomTextView tvPvtLoopDesc;

  public FragmentLoopPostsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBgRelativeLayout rlNoPosts, @NonNull CustomBgRelativeLayout rlPrivateLoopLock,
      @NonNull AutoplayRecyclerView rvPosts, @NonNull RecyclerView rvShimmer,
      @NonNull CustomTextView tvPvtLoopDesc) {
    this.rootView = rootView;
    this.rlNoPosts = rlNoPosts;
    this.rlPrivateLoopLock = rlPrivateLoopLock;
    this.rvPosts = rvPosts;
    this.rvShimmer = rvShimmer;
    this.tvPvtLoopDesc = tvPvtLoopDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoopPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes produce no layout params, and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoopPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; false stops the
    // inflater from attaching. Attaching is done below by addView, so attachToParent true with a
    // null parent ends in NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_loop_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoopPostsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup. When a null result breaks out of this
    // block, id still holds the ID that was missing, and the code after the block can name it.
    missingId: {
      id = R.id.rlNoPosts;
      CustomBgRelativeLayout rlNoPosts = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPosts == null) {
        break missingId;
      }

      id = R.id.rlPrivateLoopLock;
      CustomBgRelativeLayout rlPrivateLoopLock = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivateLoopLock == null) {
        break missingId;
      }

      id = R.id.rvPosts;
      AutoplayRecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.rvShimmer;
      RecyclerView rvShimmer = ViewBindings.findChildViewById(rootView, id);
      if (rvShimmer == null) {
        break missingId;
      }

      id = R.id.tvPvtLoopDesc;
      CustomTextView tvPvtLoopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPvtLoopDesc == null) {
        break missingId;
      }

      return new FragmentLoopPostsBinding((RelativeLayout) rootView, rlNoPosts, rlPrivateLoopLock,
          rvPosts, rvShimmer, tvPvtLoopDesc);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
