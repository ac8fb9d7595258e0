/*
 * Wraps the shimmer_post_new layout, whose root is a ConstraintLayout and whose children are not
 * bound. bind therefore only rejects a null view and casts it; inflate builds the tree and
 * delegates to bind.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmedor.ui.R;

public final class ShimmerPostNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ShimmerPostNewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPostNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPostNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent adds the view next, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.shimmer_post_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPostNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ConstraintLayout makes this cast throw ClassCastException.
    return new ShimmerPostNewBinding((ConstraintLayout) rootView);
  }
}
