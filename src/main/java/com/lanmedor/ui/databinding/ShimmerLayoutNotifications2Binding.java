/*
 * Binds the shimmer_layout_notifications2 layout, whose RelativeLayout root holds a
 * CircleImageView and a CustomLinearLayout. Both inflate overloads end in bind, which resolves the
 * two children by id and builds the binding, or throws instead if either is absent.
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

public final class ShimmerLayoutNotifications2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivShimmer;

  @NonNull
  public final CustomLinearLayout llVideo;

  public ShimmerLayoutNotifications2Binding(@NonNull RelativeLayout rootView,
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
  public static ShimmerLayoutNotifications2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutNotifications2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false yields layout params for that parent without
    // adding the view; the flag below decides whether to add it, and a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.shimmer_layout_notifications2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutNotifications2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The lookups run ivShimmer first, then llVideo; for example, if only llVideo is missing,
    // ivShimmer succeeds, id becomes R.id.llVideo, and the break carries that id to the throw.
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

      // Casting the root to RelativeLayout fails with ClassCastException for any other root type.
      return new ShimmerLayoutNotifications2Binding((RelativeLayout) rootView, ivShimmer, llVideo);
    }
    // The resource name of the id left by the failed lookup becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
