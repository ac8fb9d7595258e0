/*
 * Binds the audio comment row. Besides its own views, such as the play and retry controls, the
 * upload progress indicator, the waveform seek bar and the spark views, it holds nested bindings
 * for the shared comment header and transcript layouts. bind resolves children in a fixed order.
 * For each included layout it first finds the container as a plain View, then passes it to that
 * layout's own bind. A failure inside a nested bind throws from there, so the error names a child
 * of the nested layout rather than an id of this one. rlMain is the root itself, so rlMain and
 * rootView are the same object.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.core.ui.customview.SparkView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.waveformseekbar.WaveformSeekBar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RowCommentAudioListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomMaterialCardView cardViewAudio;

  @NonNull
  public final CustomImageView ivAudioPlay;

  @NonNull
  public final CustomImageView ivRetry;

  @NonNull
  public final CircularProgressIndicator ivUploadProgress;

  @NonNull
  public final RowCommentHeaderBinding layoutCommentHeader;

  @NonNull
  public final RowCommentTranscriptBinding layoutCommentTranscript;

  @NonNull
  public final CustomLinearLayout llRetry;

  @NonNull
  public final CustomLinearLayout llSpark;

  @NonNull
  public final RelativeLayout rlAudioPlay;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final SparkView sparkView;

  @NonNull
  public final CustomTextView tvAudioPlayerText;

  @NonNull
  public final CustomTextView tvSparks;

  @NonNull
  public final WaveformSeekBar waveListSeekBar;

  public RowCommentAudioListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomMaterialCardView cardViewAudio, @NonNull CustomImageView ivAudioPlay,
      @NonNull CustomImageView ivRetry, @NonNull CircularProgressIndicator ivUploadProgress,
      @NonNull RowCommentHeaderBinding layoutCommentHeader,
      @NonNull RowCommentTranscriptBinding layoutCommentTranscript,
      @NonNull CustomLinearLayout llRetry, @NonNull CustomLinearLayout llSpark,
      @NonNull RelativeLayout rlAudioPlay, @NonNull RelativeLayout rlMain,
      @NonNull SparkView sparkView, @NonNull CustomTextView tvAudioPlayerText,
      @NonNull CustomTextView tvSparks, @NonNull WaveformSeekBar waveListSeekBar) {
    this.rootView = rootView;
    this.cardViewAudio = cardViewAudio;
    this.ivAudioPlay = ivAudioPlay;
    this.ivRetry = ivRetry;
    this.ivUploadProgress = ivUploadProgress;
    this.layoutCommentHeader = layoutCommentHeader;
    this.layoutCommentTranscript = layoutCommentTranscript;
    this.llRetry = llRetry;
    this.llSpark = llSpark;
    this.rlAudioPlay = rlAudioPlay;
    this.rlMain = rlMain;
    this.sparkView = sparkView;
    this.tvAudioPlayerText = tvAudioPlayerText;
    this.tvSparks = tvSparks;
    this.waveListSeekBar = waveListSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens below when attachToParent is
    // true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.row_comment_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentAudioListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Fourteen references are gathered here. Every lookup assigns id first, so after a break the
    // id left is that of the first child in this order that was not found.
    missingId: {
      id = R.id.cardViewAudio;
      CustomMaterialCardView cardViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudio == null) {
        break missingId;
      }

      id = R.id.ivAudioPlay;
      CustomImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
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

      id = R.id.layoutCommentHeader;
      // The included layout is fetched as a plain View, because its typed fields come from the
      // nested binding that is created next.
      View layoutCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentHeader == null) {
        break missingId;
      }
      // This nested bind runs before the remaining outer checks. If the header layout lacks one of
      // its own children, the exception names that child, and outer views such as llRetry are
      // never checked.
      RowCommentHeaderBinding binding_layoutCommentHeader = RowCommentHeaderBinding.bind(layoutCommentHeader);

      id = R.id.layoutCommentTranscript;
      View layoutCommentTranscript = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentTranscript == null) {
        break missingId;
      }
      // Works like the header step. A transcript child that is missing throws from the nested
      // bind, even if outer views checked later, like sparkView, are also missing.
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

      id = R.id.rlAudioPlay;
      RelativeLayout rlAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioPlay == null) {
        break missingId;
      }

      // The root is reused here, so no lookup is made and id keeps its last value. That does no
      // harm, because the next step assigns id again before any break can happen.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.sparkView;
      SparkView sparkView = ViewBindings.findChildViewById(rootView, id);
      if (sparkView == null) {
        break missingId;
      }

      id = R.id.tvAudioPlayerText;
      CustomTextView tvAudioPlayerText = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPlayerText == null) {
        break missingId;
      }

      id = R.id.tvSparks;
      CustomTextView tvSparks = ViewBindings.findChildViewById(rootView, id);
      if (tvSparks == null) {
        break missingId;
      }

      id = R.id.waveListSeekBar;
      WaveformSeekBar waveListSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (waveListSeekBar == null) {
        break missingId;
      }

      // The nested bindings are stored rather than their root views, so callers reach header and
      // transcript children through layoutCommentHeader and layoutCommentTranscript.
      return new RowCommentAudioListBinding((RelativeLayout) rootView, cardViewAudio, ivAudioPlay,
          ivRetry, ivUploadProgress, binding_layoutCommentHeader, binding_layoutCommentTranscript,
          llRetry, llSpark, rlAudioPlay, rlMain, sparkView, tvAudioPlayerText, tvSparks,
          waveListSeekBar);
    }
    // Reached only after a break inside this method. Failures in the nested binds throw from those
    // methods and never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
