/*
 * Wraps the transcription card layout in a holder with one final field per required child, so
 * callers reach those views without looking them up again. Either inflate overload builds the
 * layout and passes its root to bind. bind can also be given a root inflated elsewhere. It finds
 * each child by id in a fixed order and fails on the first one that is absent. The root must
 * itself be a CustomCardView, because bind casts it.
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
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each field is set once in the constructor and never reassigned, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class IncludeTranscriptionTypeCardBinding implements ViewBinding {
  @NonNull
  public final CustomCardView rootView;

  @NonNull
  public final CustomMaterialCardView cvSideBg;

  @NonNull
  public final CustomCardView cvUser;

  @NonNull
  public final CustomCardView cvWatchAgain;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final DisplayPictureView llUserDp;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNickname;

  @NonNull
  public final CustomTextView tvTranscribedText;

  /**
   * Stores the given views as they are and does not check that they belong to rootView; only bind
   * guarantees that.
   */
  public IncludeTranscriptionTypeCardBinding(@NonNull CustomCardView rootView,
      @NonNull CustomMaterialCardView cvSideBg, @NonNull CustomCardView cvUser,
      @NonNull CustomCardView cvWatchAgain, @NonNull ShapeableImageView ivThumbnail,
      @NonNull DisplayPictureView llCommunityDp, @NonNull DisplayPictureView llUserDp,
      @NonNull CustomTextView tvName, @NonNull CustomTextView tvNickname,
      @NonNull CustomTextView tvTranscribedText) {
    this.rootView = rootView;
    this.cvSideBg = cvSideBg;
    this.cvUser = cvUser;
    this.cvWatchAgain = cvWatchAgain;
    this.ivThumbnail = ivThumbnail;
    this.llCommunityDp = llCommunityDp;
    this.llUserDp = llUserDp;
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
   * With no parent, the inflated root gets no layout params from a container, so whoever adds it
   * to a container later must supply them.
   */
  @NonNull
  public static IncludeTranscriptionTypeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params for the root. Attaching is done by the addView call below, and only when asked.
   * A true attachToParent needs a non-null parent, otherwise addView is called on null.
   */
  @NonNull
  public static IncludeTranscriptionTypeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_transcription_type_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants with ViewBindings.findChildViewById in field order. On the
   * first null result it leaves the labeled block while id still holds that child's id.
   */
  @NonNull
  public static IncludeTranscriptionTypeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvSideBg;
      CustomMaterialCardView cvSideBg = ViewBindings.findChildViewById(rootView, id);
      if (cvSideBg == null) {
        break missingId;
      }

      id = R.id.cvUser;
      CustomCardView cvUser = ViewBindings.findChildViewById(rootView, id);
      if (cvUser == null) {
        break missingId;
      }

      id = R.id.cvWatchAgain;
      CustomCardView cvWatchAgain = ViewBindings.findChildViewById(rootView, id);
      if (cvWatchAgain == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a CustomCardView.
      return new IncludeTranscriptionTypeCardBinding((CustomCardView) rootView, cvSideBg, cvUser,
          cvWatchAgain, ivThumbnail, llCommunityDp, llUserDp, tvName, tvNickname,
          tvTranscribedText);
    }
    // Turns the failing id into its full resource name for the message. If cvUser and tvName were
    // both absent, only cvUser would be named, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
