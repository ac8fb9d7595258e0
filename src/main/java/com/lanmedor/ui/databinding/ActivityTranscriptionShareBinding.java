/*
 * Binds the transcription-share layout, rooted in a RelativeLayout, to final fields: eight
 * children found by ID, including a RecyclerView, plus the root exposed again as main. Both
 * inflate overloads feed bind. bind looks up the children in order and constructs the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityTranscriptionShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomMaterialCardView cvShare;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomLinearLayout llBg;

  /**
   * The same object as rootView, taken from a cast of the root rather than a lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The binding only holds this reference; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTranscriptions;

  @NonNull
  public final CustomTextView tvLinesCount;

  @NonNull
  public final CustomTextView tvSelectTranscript;

  public ActivityTranscriptionShareBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomMaterialCardView cvShare, @NonNull CustomImageView ivBack,
      @NonNull CustomLinearLayout llBg, @NonNull RelativeLayout main,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvTranscriptions, @NonNull CustomTextView tvLinesCount,
      @NonNull CustomTextView tvSelectTranscript) {
    this.rootView = rootView;
    this.cvShare = cvShare;
    this.ivBack = ivBack;
    this.llBg = llBg;
    this.main = main;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.rvTranscriptions = rvTranscriptions;
    this.tvLinesCount = tvLinesCount;
    this.tvSelectTranscript = tvSelectTranscript;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranscriptionShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranscriptionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's top view, which bind casts. Attaching
    // through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_transcription_share, parent, false);
    // A true flag requires a non-null parent. If bind then throws, root remains added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranscriptionShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.cvShare;
      CustomMaterialCardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBg;
      CustomLinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      // No lookup, so this step cannot fail and id still holds llBg's ID. The cast throws
      // ClassCastException before rlBottom is checked if the root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvTranscriptions;
      RecyclerView rvTranscriptions = ViewBindings.findChildViewById(rootView, id);
      if (rvTranscriptions == null) {
        break missingId;
      }

      id = R.id.tvLinesCount;
      CustomTextView tvLinesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLinesCount == null) {
        break missingId;
      }

      id = R.id.tvSelectTranscript;
      CustomTextView tvSelectTranscript = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTranscript == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded. rootView and main are passed as the
      // same object.
      return new ActivityTranscriptionShareBinding((RelativeLayout) rootView, cvShare, ivBack,
          llBg, main, rlBottom, rlTop, rvTranscriptions, tvLinesCount, tvSelectTranscript);
    }
    // Reports the resource name of whichever looked-up child ID was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
