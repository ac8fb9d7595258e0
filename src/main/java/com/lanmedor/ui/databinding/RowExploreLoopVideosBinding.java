/*
 * Gives typed, final references to the views of the row_explore_loop_videos layout, set once in
 * the constructor. The inflate overloads inflate the layout, attach it to a parent only on
 * request, and pass the root to bind. bind looks up the eleven required child views in a fixed
 * order. It either builds the binding or throws, naming the first id it could not find.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RowExploreLoopVideosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomCardView cardVideoMain;

  @NonNull
  public final CustomImageView ivLoopVideoThumbnail;

  @NonNull
  public final DisplayPictureView ivMember;

  @NonNull
  public final CustomImageView ivPin;

  @NonNull
  public final CircularProgressIndicator ivProgressBar;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomLinearLayout llRetry;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final CustomImageView rawIvRetry;

  @NonNull
  public final CustomTextView tvMessageSummary;

  @NonNull
  public final CustomTextView tvUserName;

  /**
   * Stores the views as given, with no null checks. Only bind guarantees a complete set, so anyone
   * calling this directly must supply every view.
   */
  public RowExploreLoopVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCardView cardVideoMain, @NonNull CustomImageView ivLoopVideoThumbnail,
      @NonNull DisplayPictureView ivMember, @NonNull CustomImageView ivPin,
      @NonNull CircularProgressIndicator ivProgressBar, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomLinearLayout llRetry, @NonNull PlayerView playerView,
      @NonNull CustomImageView rawIvRetry, @NonNull CustomTextView tvMessageSummary,
      @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.cardVideoMain = cardVideoMain;
    this.ivLoopVideoThumbnail = ivLoopVideoThumbnail;
    this.ivMember = ivMember;
    this.ivPin = ivPin;
    this.ivProgressBar = ivProgressBar;
    this.llProfileBadge = llProfileBadge;
    this.llRetry = llRetry;
    this.playerView = playerView;
    this.rawIvRetry = rawIvRetry;
    this.tvMessageSummary = tvMessageSummary;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreLoopVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // the returned row is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreLoopVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. The attach flag
    // given to the inflater is always false, so the inflater returns the row itself, and any
    // attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.row_explore_loop_videos, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreLoopVideosBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. Reaching its end means
    // every view was found.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported.
      // For example, if ivPin and tvUserName are both absent, the block is left with id equal to
      // R.id.ivPin, and tvUserName is never searched.
      id = R.id.cardVideoMain;
      CustomCardView cardVideoMain = ViewBindings.findChildViewById(rootView, id);
      if (cardVideoMain == null) {
        break missingId;
      }

      id = R.id.ivLoopVideoThumbnail;
      CustomImageView ivLoopVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.ivMember;
      DisplayPictureView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.ivPin;
      CustomImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.ivProgressBar;
      CircularProgressIndicator ivProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBar == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.llRetry;
      CustomLinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rawIvRetry;
      CustomImageView rawIvRetry = ViewBindings.findChildViewById(rootView, id);
      if (rawIvRetry == null) {
        break missingId;
      }

      id = R.id.tvMessageSummary;
      CustomTextView tvMessageSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSummary == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups returned non-null, which is what makes the
      // constructor's @NonNull parameters hold.
      return new RowExploreLoopVideosBinding((ConstraintLayout) rootView, cardVideoMain,
          ivLoopVideoThumbnail, ivMember, ivPin, ivProgressBar, llProfileBadge, llRetry,
          playerView, rawIvRetry, tvMessageSummary, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in text such as id/ivPin rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never partly built; any missing view aborts with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
