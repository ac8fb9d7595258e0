/*
 * Wraps the shimmer_post_to layout, which has a CustomLinearLayout root and no children bound by
 * id. inflate creates the tree, adds it to the parent only if asked, and returns bind's result,
 * which null-checks and casts the root.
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

public final class ShimmerPostToBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  public ShimmerPostToBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPostToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPostToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the view is not attached yet; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.shimmer_post_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPostToBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerPostToBinding((CustomLinearLayout) rootView);
  }
}
