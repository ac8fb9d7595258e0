/*
 * Wraps the shimmer_wallet_transactions layout, whose CustomLinearLayout root is its only bound
 * view. bind therefore needs no child lookups; it only rejects a null root before casting.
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

/**
 * ViewBinding for R.layout.shimmer_wallet_transactions
 */
@SuppressWarnings({"unchecked", "UnusedAssignment"})
public final class ShimmerWalletTransactionsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  public ShimmerWalletTransactionsBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerWalletTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerWalletTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout parameters derived
    // from the parent. The addView below is the only attachment and needs parent to be non-null.
    View root = inflater.inflate(R.layout.shimmer_wallet_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerWalletTransactionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ShimmerWalletTransactionsBinding((CustomLinearLayout) rootView);
  }
}
