/*
 * Gives typed references to the views of R.layout.fragment_loop_requests: a RelativeLayout root
 * and three views beneath it. Both inflate methods inflate without attaching and end in bind. bind
 * finds each view by ID, in field order, and builds the binding. The first ID that is not found
 * makes bind throw NullPointerException naming that ID, so a returned binding has every field set.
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

public final class FragmentLoopRequestsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomLinearLayout llEmptyScreen;

  @NonNull
  public final RecyclerView rvRequests;

  @NonNull
  public final ShimmerFrameLayout shimmerLoopRequests;

  public FragmentLoopRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLinearLayout llEmptyScreen, @NonNull RecyclerView rvRequests,
      @NonNull ShimmerFrameLayout shimmerLoopRequests) {
    this.rootView = rootView;
    this.llEmptyScreen = llEmptyScreen;
    this.rvRequests = rvRequests;
    this.shimmerLoopRequests = shimmerLoopRequests;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoopRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoopRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loop_requests, parent, false);
    // The inflater was told not to attach, so the view is added exactly once, here. attachToParent
    // true with a null parent fails on this call with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoopRequestsBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String missingId declared below live in separate namespaces, so sharing
    // the name causes no clash.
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

      id = R.id.shimmerLoopRequests;
      ShimmerFrameLayout shimmerLoopRequests = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoopRequests == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FragmentLoopRequestsBinding((RelativeLayout) rootView, llEmptyScreen, rvRequests,
          shimmerLoopRequests);
    }
    // Resolves the ID stored before the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
