/*
 * Binds the text-style transcription card, which shows user and community pictures, the user's
 * name and nickname, community name and handle, and the transcribed text. The inflate overloads
 * create the layout and hand its root to bind. bind resolves seven children by id and throws on
 * the first one missing. The resulting object only holds references, and the caller fills the
 * views.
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
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * All fields are final and non-null once bind returns, so callers can use them without null
 * checks.
 */
public final class IncludeTranscriptionTypeTextBinding implements ViewBinding {
  @NonNull
  public final CustomCardView rootView;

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
   * Assigns the views without validation; passing views from another tree would bind the wrong
   * widgets silently.
   */
  public IncludeTranscriptionTypeTextBinding(@NonNull CustomCardView rootView,
      @NonNull DisplayPictureView llCommunityDp, @NonNull DisplayPictureView llUserDp,
      @NonNull CustomTextView tvCommunityHandle, @NonNull CustomTextView tvCommunityName,
      @NonNull CustomTextView tvName, @NonNull CustomTextView tvNickname,
      @NonNull CustomTextView tvTranscribedText) {
    this.rootView = rootView;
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
   * Same as inflating with a null parent and no attachment. The root keeps no container layout
   * params until it is added somewhere.
   */
  @NonNull
  public static IncludeTranscriptionTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that the root's layout attributes become layout
   * params. Adding it to the parent happens separately, and only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static IncludeTranscriptionTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_transcription_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up llCommunityDp first and tvTranscribedText last. The id variable is updated before
   * each lookup so the error path can name whichever one failed.
   */
  @NonNull
  public static IncludeTranscriptionTypeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root is cast rather than looked up, so a root that is not a CustomCardView throws
      // ClassCastException here even when every child was found.
      return new IncludeTranscriptionTypeTextBinding((CustomCardView) rootView, llCommunityDp,
          llUserDp, tvCommunityHandle, tvCommunityName, tvName, tvNickname, tvTranscribedText);
    }
    // getResourceName throws Resources.NotFoundException if id is not a resource in the root's
    // resources. Otherwise the NullPointerException message ends with the qualified name of the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
