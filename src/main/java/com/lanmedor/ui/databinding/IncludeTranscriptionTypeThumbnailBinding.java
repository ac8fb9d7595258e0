/*
 * Binds the thumbnail transcription card: a thumbnail image, user and community pictures, name,
 * nickname, community name and handle, and the transcribed text. inflate creates the layout and
 * calls bind, and bind can also wrap an existing root. bind resolves eight children in declaration
 * order, and any absent one aborts it with an exception naming that id. Callers then read the
 * public fields to fill the card.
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
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * Holds references only; no view state is read or written here, so one instance per inflated tree
 * is enough.
 */
public final class IncludeTranscriptionTypeThumbnailBinding implements ViewBinding {
  @NonNull
  public final CustomCardView rootView;

  /**
   * Typed as CustomImageView, so the layout element with this id must be that class or a subclass,
   * or the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final CustomImageView ivThumbnail;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final DisplayPictureView llUserDp;

  @NonNull
  public final CustomTextView tvCommunityHandle;

  @NonNull
  public final CustomTextView tvCommunityName;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNickname;

  @NonNull
  public final CustomTextView tvTranscribedText;

  /**
   * Takes the root and the eight children exactly as found by bind, in the same order as the
   * fields.
   */
  public IncludeTranscriptionTypeThumbnailBinding(@NonNull CustomCardView rootView,
      @NonNull CustomImageView ivThumbnail, @NonNull DisplayPictureView llCommunityDp,
      @NonNull DisplayPictureView llUserDp, @NonNull CustomTextView tvCommunityHandle,
      @NonNull CustomTextView tvCommunityName, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvNickname, @NonNull CustomTextView tvTranscribedText) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.llCommunityDp = llCommunityDp;
    this.llUserDp = llUserDp;
    this.tvCommunityHandle = tvCommunityHandle;
    this.tvCommunityName = tvCommunityName;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvTranscribedText = tvTranscribedText;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root's layout attributes are not turned into layout
   * params.
   */
  @NonNull
  public static IncludeTranscriptionTypeThumbnailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so the returned root is the card itself
   * rather than the parent. The manual addView keeps that true even when attaching is requested.
   */
  @NonNull
  public static IncludeTranscriptionTypeThumbnailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_transcription_type_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the eight lookups in order, ivThumbnail first. Each miss breaks out of the labeled
   * block, so the code after it runs only on failure.
   */
  @NonNull
  public static IncludeTranscriptionTypeThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the shared error path below report the right
      // view.
      id = R.id.ivThumbnail;
      CustomImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llCommunityDp;
      DisplayPictureView llCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityDp == null) {
        break missingId;
      }

      id = R.id.llUserDp;
      DisplayPictureView llUserDp = ViewBindings.findChildViewById(rootView, id);
      if (llUserDp == null) {
        break missingId;
      }

      id = R.id.tvCommunityHandle;
      CustomTextView tvCommunityHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityHandle == null) {
        break missingId;
      }

      id = R.id.tvCommunityName;
      CustomTextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tvName;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      CustomTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTranscribedText;
      CustomTextView tvTranscribedText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscribedText == null) {
        break missingId;
      }

      // Only successful paths reach this return. The cast requires the root to be a
      // CustomCardView.
      return new IncludeTranscriptionTypeThumbnailBinding((CustomCardView) rootView, ivThumbnail,
          llCommunityDp, llUserDp, tvCommunityHandle, tvCommunityName, tvName, tvNickname,
          tvTranscribedText);
    }
    // For a layout missing tvCommunityHandle, id still holds that id here, and the message names
    // it rather than any later missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
