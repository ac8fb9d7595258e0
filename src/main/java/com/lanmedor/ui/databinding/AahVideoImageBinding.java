/*
 * Holds typed references to the views of the aah_video_image layout: a TextureImageView thumbnail,
 * a PlayerView and the RelativeLayout root. The inflate methods build the view tree and hand its
 * root to bind. bind looks up each required child by id and either returns a filled binding or
 * throws, naming the first view it could not find. Because every field is final, a binding always
 * points at the same views, and getRoot gives callers the whole tree to attach or show.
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

import com.lanmedor.core.common.TextureImageView;
import com.lanmedor.ui.R;

public final class AahVideoImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextureImageView ivThumbnail;

  /**
   * This is the same object as rootView, since bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final PlayerView videoView;

  public AahVideoImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextureImageView ivThumbnail, @NonNull RelativeLayout rlMain,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.rlMain = rlMain;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AahVideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AahVideoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.aah_video_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AahVideoImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivThumbnail;
      TextureImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // There is no id lookup here, so a root of another type fails with ClassCastException, not
      // the missing-view error.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new AahVideoImageBinding((RelativeLayout) rootView, ivThumbnail, rlMain, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
