/*
 * Binds the video_multi_change_cover_view layout: a RelativeLayout root containing a RecyclerView
 * rvFrames, a CustomLinearLayout seekBarLayout, a FrameLayout videoFramesLayout and an
 * AppCompatSeekBar videoSeekBar. inflate builds the tree and calls bind. bind finds the four
 * children in that order and stops at the first missing one with a NullPointerException naming its
 * id, so a returned binding never holds a null view.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

/**
 * ViewBinding for R.layout.video_multi_change_cover_view
 */
@SuppressWarnings({"unchecked", "UnusedAssignment"})
public final class VideoMultiChangeCoverViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvFrames;

  @NonNull
  public final CustomLinearLayout seekBarLayout;

  // Looked up by R.id.video_frames_layout, the only id here spelled differently from its field.
  @NonNull
  public final FrameLayout videoFramesLayout;

  @NonNull
  public final AppCompatSeekBar videoSeekBar;

  public VideoMultiChangeCoverViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvFrames, @NonNull CustomLinearLayout seekBarLayout,
      @NonNull FrameLayout videoFramesLayout, @NonNull AppCompatSeekBar videoSeekBar) {
    this.rootView = rootView;
    this.rvFrames = rvFrames;
    this.seekBarLayout = seekBarLayout;
    this.videoFramesLayout = videoFramesLayout;
    this.videoSeekBar = videoSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMultiChangeCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMultiChangeCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout parameters. Attachment happens via
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_multi_change_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMultiChangeCoverViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error. If rvFrames and seekBarLayout are found but
      // video_frames_layout is not, id stays R.id.video_frames_layout and videoSeekBar is never
      // looked up.
      id = R.id.rvFrames;
      RecyclerView rvFrames = ViewBindings.findChildViewById(rootView, id);
      if (rvFrames == null) {
        break missingId;
      }

      id = R.id.seekBarLayout;
      CustomLinearLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.video_frames_layout;
      FrameLayout videoFramesLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFramesLayout == null) {
        break missingId;
      }

      id = R.id.videoSeekBar;
      AppCompatSeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new VideoMultiChangeCoverViewBinding((RelativeLayout) rootView, rvFrames,
          seekBarLayout, videoFramesLayout, videoSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
