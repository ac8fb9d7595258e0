/*
 * Binds the row_profile_loop_video layout, whose root is a FrameLayout. Ten typed views found
 * beneath that root are exposed as final fields. The inflate methods inflate that layout and hand
 * the root to bind. bind locates each view by id, stopping at the first one absent, and only then
 * builds the binding. Instances hold nothing but these references, so a binding stays tied to the
 * single view tree it was created from.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RowProfileLoopVideoBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so the layout's top element must be that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CircularProgressIndicator ivProgressBar;

  @NonNull
  public final CustomImageView ivThumbnail;

  @NonNull
  public final CustomLinearLayout llBottom;

  /**
   * Filled from R.id.parent_layout; the field name differs from the id in form, so searching the
   * layout file for parentLayout will not find it.
   */
  @NonNull
  public final CustomCardView parentLayout;

  @NonNull
  public final CustomImageView rawIvRetry;

  @NonNull
  public final CustomLinearLayout rawLlRetry;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerVideo;

  @NonNull
  public final CustomTextView tvViewCount;

  /**
   * Only stores the given views; bind is responsible for ensuring each was found.
   */
  public RowProfileLoopVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CircularProgressIndicator ivProgressBar,
      @NonNull CustomImageView ivThumbnail, @NonNull CustomLinearLayout llBottom,
      @NonNull CustomCardView parentLayout, @NonNull CustomImageView rawIvRetry,
      @NonNull CustomLinearLayout rawLlRetry, @NonNull RelativeLayout rlContainer,
      @NonNull ShimmerFrameLayout shimmerVideo, @NonNull CustomTextView tvViewCount) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivProgressBar = ivProgressBar;
    this.ivThumbnail = ivThumbnail;
    this.llBottom = llBottom;
    this.parentLayout = parentLayout;
    this.rawIvRetry = rawIvRetry;
    this.rawLlRetry = rawLlRetry;
    this.rlContainer = rlContainer;
    this.shimmerVideo = shimmerVideo;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileLoopVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileLoopVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false so inflate returns the row root itself, which bind needs; the
    // caller's request is honoured by addView below.
    View root = inflater.inflate(R.layout.row_profile_loop_video, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileLoopVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    missingId: {
      // findChildViewById skips rootView itself, so an id placed only on the root counts as
      // missing.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivProgressBar;
      // The lookup result is cast to CircularProgressIndicator, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      CircularProgressIndicator ivProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBar == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      CustomImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llBottom;
      CustomLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // parent_layout is the only snake_case id here; the rest match their field names.
      id = R.id.parent_layout;
      CustomCardView parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rawIvRetry;
      CustomImageView rawIvRetry = ViewBindings.findChildViewById(rootView, id);
      if (rawIvRetry == null) {
        break missingId;
      }

      id = R.id.rawLlRetry;
      CustomLinearLayout rawLlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rawLlRetry == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.shimmerVideo;
      ShimmerFrameLayout shimmerVideo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      CustomTextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view, so all ten arguments are non-null.
      return new RowProfileLoopVideoBinding((FrameLayout) rootView, clMain, ivProgressBar,
          ivThumbnail, llBottom, parentLayout, rawIvRetry, rawLlRetry, rlContainer, shimmerVideo,
          tvViewCount);
    }
    // Converts the id left by the failed lookup into its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
