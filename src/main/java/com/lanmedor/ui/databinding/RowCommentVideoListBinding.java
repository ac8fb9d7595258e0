/*
 * Binds the row_comment_video_list layout to typed fields, including two nested bindings for
 * included layouts. inflate builds the tree and calls bind. bind looks up fourteen descendants in
 * a fixed order, delegates the two included layouts to their own bind methods, and takes rlMain
 * from the root itself. The first id that is not found ends binding with a NullPointerException
 * naming it. A nested bind can also fail with its own exception, which reaches the caller
 * unchanged.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanmedor.core.ui.customview.SparkView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.autovideoplay.AAH_VideoImage;
import com.lanmedor.ui.ui.customview.squareprogress.SquareProgressView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RowCommentVideoListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final CustomCardView cardViewVideo;

  @NonNull
  public final CustomImageView ivRetry;

  @NonNull
  public final CircularProgressIndicator ivUploadProgress;

  @NonNull
  public final CustomImageView ivVideoPlay;

  /**
   * Holds a nested binding rather than a view, so the header's views are reached through its
   * fields; its root is the view found under R.id.layoutCommentHeader.
   */
  @NonNull
  public final RowCommentHeaderBinding layoutCommentHeader;

  /**
   * Nested binding whose root is the view found under R.id.layoutCommentTranscript; that view must
   * be a CustomLinearLayout for the nested bind to succeed.
   */
  @NonNull
  public final RowCommentTranscriptBinding layoutCommentTranscript;

  @NonNull
  public final CustomLinearLayout llRetry;

  @NonNull
  public final CustomLinearLayout llSpark;

  @NonNull
  public final CircularProgressIndicator progressBarVideo;

  /**
   * In bind this is the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final SparkView sparkView;

  @NonNull
  public final SquareProgressView squareProgressBar;

  @NonNull
  public final CustomTextView tvSparks;

  @NonNull
  public final ConstraintLayout videoParent;

  @NonNull
  public final AAH_VideoImage videoView;

  /**
   * Several parameters share a type, such as two CircularProgressIndicator, two CustomImageView,
   * two CustomLinearLayout and two RelativeLayout, so swapping two of them still compiles; bind
   * keeps them in this order.
   */
  public RowCommentVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCardView cardViewVideo, @NonNull CustomImageView ivRetry,
      @NonNull CircularProgressIndicator ivUploadProgress, @NonNull CustomImageView ivVideoPlay,
      @NonNull RowCommentHeaderBinding layoutCommentHeader,
      @NonNull RowCommentTranscriptBinding layoutCommentTranscript,
      @NonNull CustomLinearLayout llRetry, @NonNull CustomLinearLayout llSpark,
      @NonNull CircularProgressIndicator progressBarVideo, @NonNull RelativeLayout rlMain,
      @NonNull SparkView sparkView, @NonNull SquareProgressView squareProgressBar,
      @NonNull CustomTextView tvSparks, @NonNull ConstraintLayout videoParent,
      @NonNull AAH_VideoImage videoView) {
    this.rootView = rootView;
    this.cardViewVideo = cardViewVideo;
    this.ivRetry = ivRetry;
    this.ivUploadProgress = ivUploadProgress;
    this.ivVideoPlay = ivVideoPlay;
    this.layoutCommentHeader = layoutCommentHeader;
    this.layoutCommentTranscript = layoutCommentTranscript;
    this.llRetry = llRetry;
    this.llSpark = llSpark;
    this.progressBarVideo = progressBarVideo;
    this.rlMain = rlMain;
    this.sparkView = sparkView;
    this.squareProgressBar = squareProgressBar;
    this.tvSparks = tvSparks;
    this.videoParent = videoParent;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_comment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block, leaving id set to the id that failed; no later
    // lookup runs.
    missingId: {
      id = R.id.cardViewVideo;
      CustomCardView cardViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideo == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      CustomImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ivUploadProgress;
      CircularProgressIndicator ivUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadProgress == null) {
        break missingId;
      }

      id = R.id.ivVideoPlay;
      CustomImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.layoutCommentHeader;
      // Fetched as a plain View because only its children are bound; the nested bind below must
      // succeed before the next lookup runs.
      View layoutCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentHeader == null) {
        break missingId;
      }
      // Any exception from RowCommentHeaderBinding.bind propagates out of this method as is and
      // never reaches the message at the end.
      RowCommentHeaderBinding binding_layoutCommentHeader = RowCommentHeaderBinding.bind(layoutCommentHeader);

      id = R.id.layoutCommentTranscript;
      View layoutCommentTranscript = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentTranscript == null) {
        break missingId;
      }
      // RowCommentTranscriptBinding.bind casts this view to CustomLinearLayout and checks its four
      // children; if one is missing, its own NullPointerException names the inner id, such as
      // tvTranscribedText, not layoutCommentTranscript.
      RowCommentTranscriptBinding binding_layoutCommentTranscript = RowCommentTranscriptBinding.bind(layoutCommentTranscript);

      id = R.id.llRetry;
      CustomLinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.llSpark;
      CustomLinearLayout llSpark = ViewBindings.findChildViewById(rootView, id);
      if (llSpark == null) {
        break missingId;
      }

      id = R.id.progressBarVideo;
      CircularProgressIndicator progressBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVideo == null) {
        break missingId;
      }

      // The root needs no lookup and leaves id unchanged; the cast fails with ClassCastException
      // here if the root is not a RelativeLayout.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.sparkView;
      SparkView sparkView = ViewBindings.findChildViewById(rootView, id);
      if (sparkView == null) {
        break missingId;
      }

      id = R.id.squareProgressBar;
      SquareProgressView squareProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (squareProgressBar == null) {
        break missingId;
      }

      id = R.id.tvSparks;
      CustomTextView tvSparks = ViewBindings.findChildViewById(rootView, id);
      if (tvSparks == null) {
        break missingId;
      }

      id = R.id.videoParent;
      ConstraintLayout videoParent = ViewBindings.findChildViewById(rootView, id);
      if (videoParent == null) {
        break missingId;
      }

      id = R.id.videoView;
      AAH_VideoImage videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView and rlMain are passed as the same object.
      return new RowCommentVideoListBinding((RelativeLayout) rootView, cardViewVideo, ivRetry,
          ivUploadProgress, ivVideoPlay, binding_layoutCommentHeader, binding_layoutCommentTranscript,
          llRetry, llSpark, progressBarVideo, rlMain, sparkView, squareProgressBar, tvSparks,
          videoParent, videoView);
    }
    // Example: if llRetry and sparkView are both missing, the lookups stop at llRetry. id holds
    // R.id.llRetry, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
