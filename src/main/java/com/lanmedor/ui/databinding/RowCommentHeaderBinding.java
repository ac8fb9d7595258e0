/*
 * Binds the row_comment_header layout and exposes its retry icon, profile picture, more-options
 * container, profile badge and three text views. The audio and text comment rows in this document
 * both hold an instance of it. They create it by calling bind on the included header container
 * instead of inflating it here. inflate still works for standalone use: it builds the tree and
 * passes the root to the same bind.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class RowCommentHeaderBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivHeaderRetry;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final CustomLinearLayout llMoreOptions;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomTextView tvPosting;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvUserName;

  public RowCommentHeaderBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivHeaderRetry, @NonNull DisplayPictureView llDp,
      @NonNull CustomLinearLayout llMoreOptions, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomTextView tvPosting, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivHeaderRetry = ivHeaderRetry;
    this.llDp = llDp;
    this.llMoreOptions = llMoreOptions;
    this.llProfileBadge = llProfileBadge;
    this.tvPosting = tvPosting;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflater's layout-params logic uses the parent. The attach itself is done by hand
    // below.
    View root = inflater.inflate(R.layout.row_comment_header, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // This bind is called by the outer row bindings, so an exception from this block spreads out
    // of their bind calls too. The message names a header child such as tvTime rather than the
    // include's own id.
    missingId: {
      // The lookups follow a fixed order from ivHeaderRetry to tvUserName. When several children
      // are missing, only the first in this order is reported.
      id = R.id.ivHeaderRetry;
      CustomImageView ivHeaderRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderRetry == null) {
        break missingId;
      }

      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llMoreOptions;
      CustomLinearLayout llMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (llMoreOptions == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      // The badge is looked up by id like the other children. It is typed as the project's
      // BrandProfileBadgeView.
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.tvPosting;
      CustomTextView tvPosting = ViewBindings.findChildViewById(rootView, id);
      if (tvPosting == null) {
        break missingId;
      }

      id = R.id.tvTime;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to CustomLinearLayout only after every child is found. An included header
      // whose root is another type throws ClassCastException here.
      return new RowCommentHeaderBinding((CustomLinearLayout) rootView, ivHeaderRetry, llDp, llMoreOptions, llProfileBadge, tvPosting, tvTime, tvUserName);
    }
    // id always holds the lookup that failed, because each step sets it right before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
