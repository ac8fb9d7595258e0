/*
 * Binds the row_brand_wallet layout, which has a card root holding a picture view, a main
 * container, a shimmer container and two text views. inflate builds the tree and calls bind. bind
 * finds each child by id and hands all five children to the constructor, together with the root
 * cast to CustomCardView. Nothing else is computed, so each field is just a reference into the
 * inflated tree.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RowBrandWalletBinding implements ViewBinding {
  @NonNull
  public final CustomCardView rootView;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final CustomLinearLayout llMain;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvTitle;

  public RowBrandWalletBinding(@NonNull CustomCardView rootView,
      @NonNull DisplayPictureView llDp, @NonNull CustomLinearLayout llMain,
      @NonNull ShimmerFrameLayout shimmer, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.llDp = llDp;
    this.llMain = llMain;
    this.shimmer = shimmer;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is decided by the flag below so that bind
    // always receives the detached root.
    View root = inflater.inflate(R.layout.row_brand_wallet, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandWalletBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // The checks run in field order: llDp, llMain, shimmer, tvAmount, tvTitle. id always holds the
    // most recent lookup, so if llMain and tvTitle are both missing, only llMain is reported,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llMain;
      CustomLinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The shimmer container is found like any other child. Here it is a ShimmerFrameLayout from
      // the Facebook Shimmer library.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after every child has been found. A root of the wrong
      // type throws ClassCastException instead of the missing-view error.
      return new RowBrandWalletBinding((CustomCardView) rootView, llDp, llMain, shimmer, tvAmount,
          tvTitle);
    }
    // This is the only way out of the block other than the return, so the resource name always
    // refers to the child lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
