/*
 * Binds a layout whose only exposed view is its CustomLinearLayout root. No children are looked
 * up, so bind just null-checks and casts the view it is given. inflate produces that root detached
 * and optionally adds it to a parent.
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

public final class LayoutShimmerProfileLoopsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Only the root is kept, since nothing else in the layout is bound.
   */
  public LayoutShimmerProfileLoopsBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerProfileLoopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerProfileLoopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps the returned view as this layout's root; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_shimmer_profile_loops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerProfileLoopsBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast and be stored as the root; with it, the
    // failure is a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CustomLinearLayout.
    return new LayoutShimmerProfileLoopsBinding((CustomLinearLayout) rootView);
  }
}
