/*
 * Wraps the unwatched-videos banner layout in one object with typed fields for its card view root,
 * arrow image, dismiss layout and counter text. Both inflate overloads inflate
 * R.layout.view_unwatched_videos_banner without attaching it, add it to the parent only when
 * asked, then pass the root to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws, naming the first id not found.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ViewUnwatchedVideosBannerBinding implements ViewBinding {
  @NonNull
  public final CustomCardView rootView;

  @NonNull
  public final CustomImageView ivArrow;

  @NonNull
  public final CustomLinearLayout llDismiss;

  @NonNull
  public final CustomTextView tvUnwatchedVideoCounter;

  public ViewUnwatchedVideosBannerBinding(@NonNull CustomCardView rootView,
      @NonNull CustomImageView ivArrow, @NonNull CustomLinearLayout llDismiss,
      @NonNull CustomTextView tvUnwatchedVideoCounter) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llDismiss = llDismiss;
    this.tvUnwatchedVideoCounter = tvUnwatchedVideoCounter;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnwatchedVideosBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnwatchedVideosBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout's own root rather than the
    // parent; the parent still supplies layout params, and adding the view is done separately just
    // below.
    View root = inflater.inflate(R.layout.view_unwatched_videos_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnwatchedVideosBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ivArrow;
      CustomImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llDismiss;
      CustomLinearLayout llDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.tvUnwatchedVideoCounter;
      CustomTextView tvUnwatchedVideoCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvUnwatchedVideoCounter == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a CustomCardView; any other root type fails
      // here with ClassCastException.
      return new ViewUnwatchedVideosBannerBinding((CustomCardView) rootView, ivArrow, llDismiss,
          tvUnwatchedVideoCounter);
    }
    // Reaching here means a lookup returned null and id still holds that child's id; for example,
    // if ivArrow is found but llDismiss is not, the message names llDismiss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
