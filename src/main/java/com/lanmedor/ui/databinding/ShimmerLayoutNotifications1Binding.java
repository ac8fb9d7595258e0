/*
 * Binds the shimmer_layout_notifications1 layout, a RelativeLayout root with a CircleImageView
 * child and a CustomLinearLayout child. inflate builds the tree and passes it to bind. bind finds
 * both children by id and returns the binding, or throws naming whichever id is missing first.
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
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

public final class ShimmerLayoutNotifications1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivShimmer;

  @NonNull
  public final CustomLinearLayout llVideo;

  public ShimmerLayoutNotifications1Binding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivShimmer, @NonNull CustomLinearLayout llVideo) {
    this.rootView = rootView;
    this.ivShimmer = ivShimmer;
    this.llVideo = llVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutNotifications1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutNotifications1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_layout_notifications1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutNotifications1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // ivShimmer is checked before llVideo, so when both are absent the message names ivShimmer.
    missingId: {
      id = R.id.ivShimmer;
      CircleImageView ivShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivShimmer == null) {
        break missingId;
      }

      id = R.id.llVideo;
      CustomLinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is another
      // type.
      return new ShimmerLayoutNotifications1Binding((RelativeLayout) rootView, ivShimmer, llVideo);
    }
    // id holds whichever lookup broke out, and getResourceName converts it to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
