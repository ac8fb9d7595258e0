/*
 * Wraps the shimmer_loop_details layout, whose CustomLinearLayout root has no children referenced
 * by this binding. bind therefore does no lookups and simply casts the root after a null check;
 * inflate creates the tree and delegates to it.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

public final class ShimmerLoopDetailsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  public ShimmerLoopDetailsBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; a true attachToParent then
    // adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_loop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoopDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomLinearLayout.
    return new ShimmerLoopDetailsBinding((CustomLinearLayout) rootView);
  }
}
