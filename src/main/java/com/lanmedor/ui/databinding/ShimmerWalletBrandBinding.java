/*
 * Binds the shimmer_wallet_brand layout, exposing its CustomLinearLayout root and a
 * CircleImageView child, ivShimmer. The single-argument inflate defers to the three-argument form
 * with no parent. That form inflates and passes the result to bind, which looks up ivShimmer and
 * throws if it is absent.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

/**
 * ViewBinding for R.layout.shimmer_wallet_brand
 */
@SuppressWarnings({"unchecked", "UnusedAssignment"})
public final class ShimmerWalletBrandBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  // Found by id beneath the root in bind, so it is never null on a binding returned by bind.
  @NonNull
  public final CircleImageView ivShimmer;

  public ShimmerWalletBrandBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CircleImageView ivShimmer) {
    this.rootView = rootView;
    this.ivShimmer = ivShimmer;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerWalletBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerWalletBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_wallet_brand, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerWalletBrandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivShimmer;
      CircleImageView ivShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivShimmer == null) {
        break missingId;
      }

      return new ShimmerWalletBrandBinding((CustomLinearLayout) rootView, ivShimmer);
    }
    // Here id still holds R.id.ivShimmer, the only lookup, so the message carries the full
    // resource name of ivShimmer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
