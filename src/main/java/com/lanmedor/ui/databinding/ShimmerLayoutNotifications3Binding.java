/*
 * Binds the shimmer_layout_notifications3 layout, a RelativeLayout root with a single required
 * CircleImageView child. inflate creates the tree, optionally adds it to a parent and hands it to
 * bind. bind returns the binding only when that child is found and otherwise throws, naming its
 * id.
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

public final class ShimmerLayoutNotifications3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivShimmer;

  public ShimmerLayoutNotifications3Binding(@NonNull RelativeLayout rootView,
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
  public static ShimmerLayoutNotifications3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutNotifications3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; adding the view is the separate step below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_layout_notifications3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutNotifications3Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // With one lookup, the only way to reach the throw is a missing ivShimmer.
    missingId: {
      id = R.id.ivShimmer;
      CircleImageView ivShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivShimmer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ShimmerLayoutNotifications3Binding((RelativeLayout) rootView, ivShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
