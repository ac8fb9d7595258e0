/*
 * Gives typed references for the raw_loop_upload_video_list layout: a card root holding two image
 * views, a Lottie animation and a circular progress indicator. inflate builds the hierarchy and
 * calls bind. bind finds the four children by id in order and throws with the name of the first
 * one missing; otherwise it wraps them with the root cast to CustomCardView.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.ui.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RawLoopUploadVideoListBinding implements ViewBinding {
  @NonNull
  public final CustomCardView rootView;

  @NonNull
  public final CustomImageView ivRetryUpload;

  @NonNull
  public final CustomImageView ivUploadVideoThumbnail;

  @NonNull
  public final LottieAnimationView lavUploadSuccess;

  @NonNull
  public final CircularProgressIndicator progressUploadVideo;

  public RawLoopUploadVideoListBinding(@NonNull CustomCardView rootView,
      @NonNull CustomImageView ivRetryUpload, @NonNull CustomImageView ivUploadVideoThumbnail,
      @NonNull LottieAnimationView lavUploadSuccess,
      @NonNull CircularProgressIndicator progressUploadVideo) {
    this.rootView = rootView;
    this.ivRetryUpload = ivRetryUpload;
    this.ivUploadVideoThumbnail = ivUploadVideoThumbnail;
    this.lavUploadSuccess = lavUploadSuccess;
    this.progressUploadVideo = progressUploadVideo;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RawLoopUploadVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so root is the inflated card itself, and a true attachToParent
   * needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static RawLoopUploadVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_loop_upload_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawLoopUploadVideoListBinding bind(@NonNull View rootView) {
    int id;
    // No field here comes from the root itself, so the root's type is checked only by the cast in
    // the return, after all four lookups have passed.
    missingId: {
      id = R.id.ivRetryUpload;
      CustomImageView ivRetryUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryUpload == null) {
        break missingId;
      }

      id = R.id.ivUploadVideoThumbnail;
      CustomImageView ivUploadVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.lavUploadSuccess;
      LottieAnimationView lavUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lavUploadSuccess == null) {
        break missingId;
      }

      id = R.id.progressUploadVideo;
      CircularProgressIndicator progressUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressUploadVideo == null) {
        break missingId;
      }

      return new RawLoopUploadVideoListBinding((CustomCardView) rootView, ivRetryUpload,
          ivUploadVideoThumbnail, lavUploadSuccess, progressUploadVideo);
    }
    // The message carries the package-qualified resource name of the first missing child, such as
    // "<package>:id/lavUploadSuccess".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
