/*
 * Wraps an inflated peek_view layout and exposes its root RelativeLayout and twelve required child
 * views as typed final fields. The inflate overloads build the view tree from the layout resource
 * and pass it to bind. Bind looks up each child by id in a fixed order and builds the instance
 * only when every one is found. A missing child stops the lookup at the first absent id and ends
 * in a NullPointerException naming that id, so a caller gets either a fully populated binding or
 * none. All fields are set once in the constructor and never reassigned.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.common.TextureImageView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.common.ExpandableTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class PeekViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts its argument to RelativeLayout to fill this, so binding
   * a view of any other type fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomCardView cvOptions;

  @NonNull
  public final CustomCardView cvVideo;

  @NonNull
  public final CircularProgressIndicator ivProgressBar;

  @NonNull
  public final TextureImageView ivThumbnail;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomLinearLayout llPublicVideoBottom;

  @NonNull
  public final RecyclerView peekRecyclerView;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final ExpandableTextView tvPublicDesc;

  @NonNull
  public final CustomTextView tvPublicUserName;

  @NonNull
  public final PlayerView videoView;

  /**
   * Stores the views as given without checking them; going through bind is what ensures every
   * argument is non-null.
   */
  public PeekViewBinding(@NonNull RelativeLayout rootView, @NonNull CustomCardView cvOptions,
      @NonNull CustomCardView cvVideo, @NonNull CircularProgressIndicator ivProgressBar,
      @NonNull TextureImageView ivThumbnail, @NonNull DisplayPictureView llDp,
      @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomLinearLayout llPublicVideoBottom, @NonNull RecyclerView peekRecyclerView,
      @NonNull RelativeLayout rlImage, @NonNull ExpandableTextView tvPublicDesc,
      @NonNull CustomTextView tvPublicUserName, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.cvOptions = cvOptions;
    this.cvVideo = cvVideo;
    this.ivProgressBar = ivProgressBar;
    this.ivThumbnail = ivThumbnail;
    this.llDp = llDp;
    this.llProfileBadge = llProfileBadge;
    this.llPublicVideoBottom = llPublicVideoBottom;
    this.peekRecyclerView = peekRecyclerView;
    this.rlImage = rlImage;
    this.tvPublicDesc = tvPublicDesc;
    this.tvPublicUserName = tvPublicUserName;
    this.videoView = videoView;
  }

  /**
   * Returns the RelativeLayout passed to the constructor, meeting the ViewBinding contract so
   * callers can use it with setContentView or add it to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static PeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static PeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build matching layout params for the
    // root, while attachment is done separately below so that the root View, not the parent, is
    // what gets bound.
    View root = inflater.inflate(R.layout.peek_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order; for example, if cvOptions and cvVideo exist but
   * ivProgressBar does not, the lookup stops with id set to R.id.ivProgressBar and the nine
   * remaining lookups are skipped.
   */
  @NonNull
  public static PeekViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each break leaves this labeled block and falls through to the throw, so the return inside is
    // reached only after all twelve lookups succeed.
    missingId: {
      id = R.id.cvOptions;
      CustomCardView cvOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOptions == null) {
        break missingId;
      }

      id = R.id.cvVideo;
      CustomCardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.ivProgressBar;
      CircularProgressIndicator ivProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBar == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      TextureImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.llPublicVideoBottom;
      CustomLinearLayout llPublicVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPublicVideoBottom == null) {
        break missingId;
      }

      id = R.id.peek_recycler_view;
      RecyclerView peekRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (peekRecyclerView == null) {
        break missingId;
      }

      id = R.id.rlImage;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvPublicDesc;
      ExpandableTextView tvPublicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicDesc == null) {
        break missingId;
      }

      id = R.id.tvPublicUserName;
      CustomTextView tvPublicUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicUserName == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new PeekViewBinding((RelativeLayout) rootView, cvOptions, cvVideo, ivProgressBar,
          ivThumbnail, llDp, llProfileBadge, llPublicVideoBottom, peekRecyclerView, rlImage,
          tvPublicDesc, tvPublicUserName, videoView);
    }
    // Turns the numeric id into its package:id/entry resource name so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
