/*
 * Binds the shimmer_loop_member layout, a RelativeLayout root whose one required child is a
 * CircleImageView. inflate builds the tree and passes it to bind, which finds that child by id and
 * returns the binding or throws naming the missing id.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.ui.R;

public final class ShimmerLoopMemberBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivShimmer;

  public ShimmerLoopMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivShimmer) {
    this.rootView = rootView;
    this.ivShimmer = ivShimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoopMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoopMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without the view being attached; attachment is the
    // separate step below and needs a non-null parent if requested.
    View root = inflater.inflate(R.layout.shimmer_loop_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoopMemberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Only ivShimmer is looked up, so a failure here always names ivShimmer.
    missingId: {
      id = R.id.ivShimmer;
      CircleImageView ivShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivShimmer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ShimmerLoopMemberBinding((RelativeLayout) rootView, ivShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
