/*
 * Holds typed references to the views of one discover_video_item. bind is the only path that
 * checks them: it looks up eleven views by id below the root and throws if any is missing, so a
 * built binding never holds a null view. Both inflate overloads inflate the layout and hand the
 * root to bind.
 */
package com.lanmedor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanmedor.core.R;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;

/** Binds discover_video_item: one video of a feed, with its player, thumbnail, ad overlay and follow button. */
public final class DiscoverVideoItemBinding implements ViewBinding {
  /**
   * The layout's root, also returned by getRoot; bind casts the given view to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each field is final and set once by the constructor, under the name of its layout id.
   */
  @NonNull
  public final CustomCardView adCardView;

  @NonNull
  public final CustomTextView adDuration;

  @NonNull
  public final CustomMaterialCardView cvFollowCTA;

  @NonNull
  public final CustomImageView ivFollowCTA;

  @NonNull
  public final CustomImageView ivMuteIcon;

  @NonNull
  public final CustomImageView ivThumbnail;

  @NonNull
  public final CustomLinearLayout llRTAnimLayout;

  @NonNull
  public final CustomTextView noOfAds;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final CustomTextView tvFollowCTA;

  /**
   * The media3 player surface; bind requires it like every other view.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Stores the views without checks; bind is what verifies each one exists first.
   */
  public DiscoverVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull CustomCardView adCardView, @NonNull CustomTextView adDuration, @NonNull CustomMaterialCardView cvFollowCTA, @NonNull CustomImageView ivFollowCTA, @NonNull CustomImageView ivMuteIcon, @NonNull CustomImageView ivThumbnail, @NonNull CustomLinearLayout llRTAnimLayout, @NonNull CustomTextView noOfAds, @NonNull RelativeLayout rlAdContainer, @NonNull CustomTextView tvFollowCTA, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.adCardView = adCardView;
    this.adDuration = adDuration;
    this.cvFollowCTA = cvFollowCTA;
    this.ivFollowCTA = ivFollowCTA;
    this.ivMuteIcon = ivMuteIcon;
    this.ivThumbnail = ivThumbnail;
    this.llRTAnimLayout = llRTAnimLayout;
    this.noOfAds = noOfAds;
    this.rlAdContainer = rlAdContainer;
    this.tvFollowCTA = tvFollowCTA;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML aren't resolved against any
   * container.
   */
  @NonNull
  public static DiscoverVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters are built for it, but attachToRoot is false;
    // the view is added below only when asked.
    View root = inflater.inflate(R.layout.discover_video_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverVideoItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first missing view.
    int id;
    // A break jumps past the return straight to the throw below. The first view found missing, in
    // this order, is the one reported.
    missingId: {
      id = R.id.adCardView;
      CustomCardView adCardView = ViewBindings.findChildViewById(rootView, id);
      if (adCardView == null) {
        break missingId;
      }

      id = R.id.adDuration;
      CustomTextView adDuration = ViewBindings.findChildViewById(rootView, id);
      if (adDuration == null) {
        break missingId;
      }

      id = R.id.cvFollowCTA;
      CustomMaterialCardView cvFollowCTA = ViewBindings.findChildViewById(rootView, id);
      if (cvFollowCTA == null) {
        break missingId;
      }

      id = R.id.ivFollowCTA;
      CustomImageView ivFollowCTA = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowCTA == null) {
        break missingId;
      }

      id = R.id.ivMuteIcon;
      CustomImageView ivMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      CustomImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llRTAnimLayout;
      CustomLinearLayout llRTAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRTAnimLayout == null) {
        break missingId;
      }

      id = R.id.noOfAds;
      CustomTextView noOfAds = ViewBindings.findChildViewById(rootView, id);
      if (noOfAds == null) {
        break missingId;
      }

      id = R.id.rlAdContainer;
      RelativeLayout rlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContainer == null) {
        break missingId;
      }

      id = R.id.tvFollowCTA;
      CustomTextView tvFollowCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCTA == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that isn't a RelativeLayout fails
      // the cast with ClassCastException.
      return new DiscoverVideoItemBinding((RelativeLayout) rootView, adCardView, adDuration, cvFollowCTA, ivFollowCTA, ivMuteIcon, ivThumbnail, llRTAnimLayout, noOfAds, rlAdContainer, tvFollowCTA, videoView);
    }
    // Turns the int id into its full resource name, in the package:id/name form, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
