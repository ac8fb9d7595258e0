/*
 * Wraps the inflated shimmer_layout_link_preview layout, whose root is a CustomLinearLayout, in a
 * binding object; both inflate overloads route through bind. Since no child views are looked up,
 * bind only checks for null and casts the root.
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

public final class ShimmerLayoutLinkPreviewBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  public ShimmerLayoutLinkPreviewBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutLinkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutLinkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.shimmer_layout_link_preview, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutLinkPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerLayoutLinkPreviewBinding((CustomLinearLayout) rootView);
  }
}
