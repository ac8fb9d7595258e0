/*
 * Binds the item_loading layout, whose root is itself the progress bar. bind therefore needs no
 * child lookups and cannot report a missing id. It only checks for null and casts the root.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.lanmedor.ui.R;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  public final ContentLoadingProgressBar rootView;

  /**
   * Same instance as rootView, exposed under a second name.
   */
  @NonNull
  public final ContentLoadingProgressBar pbLazyLoading;

  public ItemLoadingBinding(@NonNull ContentLoadingProgressBar rootView,
      @NonNull ContentLoadingProgressBar pbLazyLoading) {
    this.rootView = rootView;
    this.pbLazyLoading = pbLazyLoading;
  }

  @Override
  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // Explicit null check, because this bind makes no lookup that would otherwise dereference
    // rootView before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root twice gives both fields the same object. A root of any other type throws
    // ClassCastException.
    ContentLoadingProgressBar pbLazyLoading = (ContentLoadingProgressBar) rootView;

    return new ItemLoadingBinding((ContentLoadingProgressBar) rootView, pbLazyLoading);
  }
}
