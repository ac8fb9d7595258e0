/*
 * Inflates the change-cover layout and binds nine child views found by id, plus the root itself,
 * into one object with fixed public fields. Both inflate overloads end in bind. bind searches for
 * the nine ids in field order and throws at the first one that is missing. The rlMain field is
 * filled with the root view, so it and getRoot refer to the same RelativeLayout. The resulting
 * object gives typed access to the header, the trimmer and video containers, the player and the
 * cover-selection view.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.changecover.CustomVideoCoverView;

/**
 * Typed view-binding wrapper.
 *
 * <p>It binds the views declared in the source layout to typed fields and
 * provides a {@link #getRoot()} of type {@link RelativeLayout}.</p>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityChangeCoverImageBinding implements ViewBinding {
  /**
   * Root view of the inflated layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomLinearLayout llThumbnilCancel;

  @NonNull
  public final CustomLinearLayout llThumbnilDone;

  @NonNull
  public final CustomLinearLayout llVideoTrimmerView;

  @NonNull
  public final CustomCardView llVideoView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlHeaderMain;

  /**
   * Same object as rootView. bind assigns the root here instead of searching for a child, so
   * changing one field's view changes the other's.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final CustomTextView tvVideoTimerSelected;

  @NonNull
  public final CustomVideoCoverView videoChangeThumbnilView;

  @NonNull
  public final PlayerView videoView;

  /**
   * Assigns each argument to its field unchanged. Only bind checks that the views exist, so a
   * direct call must pass non-null views, with rlMain normally the same view as rootView.
   */
  public ActivityChangeCoverImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLinearLayout llThumbnilCancel, @NonNull CustomLinearLayout llThumbnilDone,
      @NonNull CustomLinearLayout llVideoTrimmerView, @NonNull CustomCardView llVideoView,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlHeaderMain,
      @NonNull RelativeLayout rlMain, @NonNull CustomTextView tvVideoTimerSelected,
      @NonNull CustomVideoCoverView videoChangeThumbnilView, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.llThumbnilCancel = llThumbnilCancel;
    this.llThumbnilDone = llThumbnilDone;
    this.llVideoTrimmerView = llVideoTrimmerView;
    this.llVideoView = llVideoView;
    this.rlHeader = rlHeader;
    this.rlHeaderMain = rlHeaderMain;
    this.rlMain = rlMain;
    this.tvVideoTimerSelected = tvVideoTimerSelected;
    this.videoChangeThumbnilView = videoChangeThumbnilView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the root itself rather than the parent.
    // A non-null parent still supplies layout params, and the optional attach is a separate
    // addView.
    View root = inflater.inflate(R.layout.activity_change_cover_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeCoverImageBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup assigns id first, so that when the block is left early, id names exactly the
      // view that was not found.
      id = R.id.llThumbnilCancel;
      CustomLinearLayout llThumbnilCancel = ViewBindings.findChildViewById(rootView, id);
      if (llThumbnilCancel == null) {
        break missingId;
      }

      id = R.id.llThumbnilDone;
      CustomLinearLayout llThumbnilDone = ViewBindings.findChildViewById(rootView, id);
      if (llThumbnilDone == null) {
        break missingId;
      }

      id = R.id.llVideoTrimmerView;
      CustomLinearLayout llVideoTrimmerView = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTrimmerView == null) {
        break missingId;
      }

      id = R.id.llVideoView;
      CustomCardView llVideoView = ViewBindings.findChildViewById(rootView, id);
      if (llVideoView == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlHeaderMain;
      RelativeLayout rlHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderMain == null) {
        break missingId;
      }

      // No lookup and no id assignment happen at this step, so it cannot fail. If a later lookup
      // fails, id has already moved on to that later view's id.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvVideoTimerSelected;
      CustomTextView tvVideoTimerSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTimerSelected == null) {
        break missingId;
      }

      id = R.id.videoChangeThumbnilView;
      CustomVideoCoverView videoChangeThumbnilView = ViewBindings.findChildViewById(rootView, id);
      if (videoChangeThumbnilView == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast twice, once here and once
      // above for rlMain, and either cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityChangeCoverImageBinding((RelativeLayout) rootView, llThumbnilCancel,
          llThumbnilDone, llVideoTrimmerView, llVideoView, rlHeader, rlHeaderMain, rlMain,
          tvVideoTimerSelected, videoChangeThumbnilView, videoView);
    }
    // getResourceName turns the failed id into its full resource name in package:type/entry form.
    // For example, a missing videoView yields a message ending with id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
