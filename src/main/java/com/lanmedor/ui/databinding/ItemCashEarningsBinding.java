/*
 * Wraps a row layout whose code reaches only its root CustomLinearLayout, with no child fields.
 * inflate creates the row and calls bind, which only checks for null and casts the root.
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

public final class ItemCashEarningsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  public ItemCashEarningsBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the root is added with addView after
   * inflation.
   */
  @NonNull
  public static ItemCashEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cash_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No children are looked up, so bind only fails on a null root or a root of another type.
   */
  @NonNull
  public static ItemCashEarningsBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the row's top element is not a CustomLinearLayout.
    return new ItemCashEarningsBinding((CustomLinearLayout) rootView);
  }
}
