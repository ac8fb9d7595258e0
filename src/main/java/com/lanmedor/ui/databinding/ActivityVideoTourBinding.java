/*
 * Binds the video-tour layout to final fields that a caller can use directly. The layout has a
 * FrameLayout root holding a media3 PlayerView, a shimmer container, a progress bar and many
 * image, text and layout views. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves thirty-one child views by ID in a fixed order and builds the binding only
 * when all are present. flMain is not looked up; it is the root itself, so flMain and rootView
 * refer to the same object.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityVideoTourBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as flMain when the binding comes from bind.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under R.id.bottom_row. Here the field name and the layout ID differ in form, so
   * searching the layout for "bottomRow" finds nothing.
   */
  @NonNull
  public final TableRow bottomRow;

  @NonNull
  public final CustomMaterialButton btnCreateLoop;

  /**
   * Looked up under R.id.dialog_btn_cancel, another case where the ID is not spelled like the
   * field.
   */
  @NonNull
  public final CustomTextView dialogBtnCancel;

  /**
   * Not found by ID. bind assigns the cast root here, so a change made through flMain is a change
   * to rootView.
   */
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final CustomImageView ivMuteIcon;

  @NonNull
  public final CustomImageView ivNext;

  @NonNull
  public final CustomImageView ivRTLink;

  @NonNull
  public final CustomImageView ivRTMoreOptions;

  @NonNull
  public final CustomImageView ivRTRepost;

  @NonNull
  public final CustomImageView ivRTShare;

  @NonNull
  public final CustomImageView ivTapIcon;

  @NonNull
  public final CustomImageView ivThumbnail;

  @NonNull
  public final CustomImageView ivclose;

  @NonNull
  public final CustomLinearLayout llComments;

  @NonNull
  public final CustomLinearLayout llGroupDetails;

  /**
   * Typed as BrandProfileBadgeView, so the view at R.id.llProfileBadge must be of that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomLinearLayout llRTAnimLayout;

  @NonNull
  public final CustomLinearLayout llRTBottomInnerLayout;

  @NonNull
  public final CustomLinearLayout llRTBottomLayout;

  @NonNull
  public final CustomLinearLayout llRTOptions;

  @NonNull
  public final CustomLinearLayout llVideoView;

  @NonNull
  public final DisplayPictureView profileImage;

  /**
   * A framework ProgressBar. The binding sets no range or progress on it.
   */
  @NonNull
  public final ProgressBar progressTimer;

  @NonNull
  public final ShimmerFrameLayout shimmerGroup;

  @NonNull
  public final CustomTextView tvComments;

  @NonNull
  public final CustomTextView tvFromUserName;

  @NonNull
  public final CustomTextView tvLoopName;

  @NonNull
  public final CustomTextView tvRTDesc;

  @NonNull
  public final CustomTextView tvRTOwnerConversationAt;

  @NonNull
  public final CustomTextView tvRTSparks;

  @NonNull
  public final CustomTextView tvRTUserName;

  /**
   * Only the reference is held. The binding attaches no player and sets nothing on this view.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Takes the thirty-three views in field order and stores them unchanged. bind passes the same
   * root object for both rootView and flMain.
   */
  public ActivityVideoTourBinding(@NonNull FrameLayout rootView, @NonNull TableRow bottomRow,
      @NonNull CustomMaterialButton btnCreateLoop, @NonNull CustomTextView dialogBtnCancel,
      @NonNull FrameLayout flMain, @NonNull CustomImageView ivMuteIcon, @NonNull CustomImageView ivNext,
      @NonNull CustomImageView ivRTLink, @NonNull CustomImageView ivRTMoreOptions,
      @NonNull CustomImageView ivRTRepost, @NonNull CustomImageView ivRTShare,
      @NonNull CustomImageView ivTapIcon, @NonNull CustomImageView ivThumbnail,
      @NonNull CustomImageView ivclose, @NonNull CustomLinearLayout llComments,
      @NonNull CustomLinearLayout llGroupDetails, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomLinearLayout llRTAnimLayout, @NonNull CustomLinearLayout llRTBottomInnerLayout,
      @NonNull CustomLinearLayout llRTBottomLayout, @NonNull CustomLinearLayout llRTOptions,
      @NonNull CustomLinearLayout llVideoView, @NonNull DisplayPictureView profileImage,
      @NonNull ProgressBar progressTimer, @NonNull ShimmerFrameLayout shimmerGroup,
      @NonNull CustomTextView tvComments, @NonNull CustomTextView tvFromUserName,
      @NonNull CustomTextView tvLoopName, @NonNull CustomTextView tvRTDesc,
      @NonNull CustomTextView tvRTOwnerConversationAt, @NonNull CustomTextView tvRTSparks,
      @NonNull CustomTextView tvRTUserName, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.btnCreateLoop = btnCreateLoop;
    this.dialogBtnCancel = dialogBtnCancel;
    this.flMain = flMain;
    this.ivMuteIcon = ivMuteIcon;
    this.ivNext = ivNext;
    this.ivRTLink = ivRTLink;
    this.ivRTMoreOptions = ivRTMoreOptions;
    this.ivRTRepost = ivRTRepost;
    this.ivRTShare = ivRTShare;
    this.ivTapIcon = ivTapIcon;
    this.ivThumbnail = ivThumbnail;
    this.ivclose = ivclose;
    this.llComments = llComments;
    this.llGroupDetails = llGroupDetails;
    this.llProfileBadge = llProfileBadge;
    this.llRTAnimLayout = llRTAnimLayout;
    this.llRTBottomInnerLayout = llRTBottomInnerLayout;
    this.llRTBottomLayout = llRTBottomLayout;
    this.llRTOptions = llRTOptions;
    this.llVideoView = llVideoView;
    this.profileImage = profileImage;
    this.progressTimer = progressTimer;
    this.shimmerGroup = shimmerGroup;
    this.tvComments = tvComments;
    this.tvFromUserName = tvFromUserName;
    this.tvLoopName = tvLoopName;
    this.tvRTDesc = tvRTDesc;
    this.tvRTOwnerConversationAt = tvRTOwnerConversationAt;
    this.tvRTSparks = tvRTSparks;
    this.tvRTUserName = tvRTUserName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout parameters for the root, while attaching
    // waits for the explicit addView. So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTourBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the code after the labeled block knows which ID failed.
    int id;
    missingId: {
      // Lookups follow this order, which decides the ID named when several are missing. For
      // example, if ivNext and videoView are both absent, only ivNext is reported.
      id = R.id.bottom_row;
      TableRow bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.btnCreateLoop;
      CustomMaterialButton btnCreateLoop = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLoop == null) {
        break missingId;
      }

      id = R.id.dialog_btn_cancel;
      CustomTextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      // findChildViewById searches only the views below rootView, so the root's own ID is never
      // looked up and flMain comes from a direct cast instead. A non-FrameLayout root throws
      // ClassCastException here, before any later lookup runs.
      FrameLayout flMain = (FrameLayout) rootView;

      // id still holds R.id.dialog_btn_cancel at this point, because the flMain step above changes
      // nothing in it.
      id = R.id.ivMuteIcon;
      CustomImageView ivMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      CustomImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivRTLink;
      CustomImageView ivRTLink = ViewBindings.findChildViewById(rootView, id);
      if (ivRTLink == null) {
        break missingId;
      }

      id = R.id.ivRTMoreOptions;
      CustomImageView ivRTMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivRTMoreOptions == null) {
        break missingId;
      }

      id = R.id.ivRTRepost;
      CustomImageView ivRTRepost = ViewBindings.findChildViewById(rootView, id);
      if (ivRTRepost == null) {
        break missingId;
      }

      id = R.id.ivRTShare;
      CustomImageView ivRTShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRTShare == null) {
        break missingId;
      }

      id = R.id.ivTapIcon;
      CustomImageView ivTapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTapIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      CustomImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivclose;
      CustomImageView ivclose = ViewBindings.findChildViewById(rootView, id);
      if (ivclose == null) {
        break missingId;
      }

      id = R.id.llComments;
      CustomLinearLayout llComments = ViewBindings.findChildViewById(rootView, id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.llGroupDetails;
      CustomLinearLayout llGroupDetails = ViewBindings.findChildViewById(rootView, id);
      if (llGroupDetails == null) {
        break missingId;
      }

      // The typed local inserts a cast, so a view of another class under this ID fails here
      // instead of reaching the null check.
      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.llRTAnimLayout;
      CustomLinearLayout llRTAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRTAnimLayout == null) {
        break missingId;
      }

      id = R.id.llRTBottomInnerLayout;
      CustomLinearLayout llRTBottomInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRTBottomInnerLayout == null) {
        break missingId;
      }

      id = R.id.llRTBottomLayout;
      CustomLinearLayout llRTBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRTBottomLayout == null) {
        break missingId;
      }

      id = R.id.llRTOptions;
      CustomLinearLayout llRTOptions = ViewBindings.findChildViewById(rootView, id);
      if (llRTOptions == null) {
        break missingId;
      }

      id = R.id.llVideoView;
      CustomLinearLayout llVideoView = ViewBindings.findChildViewById(rootView, id);
      if (llVideoView == null) {
        break missingId;
      }

      id = R.id.profileImage;
      DisplayPictureView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progressTimer;
      // ProgressBar comes from the framework and ShimmerFrameLayout and PlayerView from libraries.
      // The generic lookup lets each be assigned without an explicit cast in the source.
      ProgressBar progressTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }

      id = R.id.shimmerGroup;
      ShimmerFrameLayout shimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGroup == null) {
        break missingId;
      }

      id = R.id.tvComments;
      CustomTextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvFromUserName;
      CustomTextView tvFromUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUserName == null) {
        break missingId;
      }

      id = R.id.tvLoopName;
      CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopName == null) {
        break missingId;
      }

      id = R.id.tvRTDesc;
      CustomTextView tvRTDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRTDesc == null) {
        break missingId;
      }

      id = R.id.tvRTOwnerConversationAt;
      CustomTextView tvRTOwnerConversationAt = ViewBindings.findChildViewById(rootView, id);
      if (tvRTOwnerConversationAt == null) {
        break missingId;
      }

      id = R.id.tvRTSparks;
      CustomTextView tvRTSparks = ViewBindings.findChildViewById(rootView, id);
      if (tvRTSparks == null) {
        break missingId;
      }

      id = R.id.tvRTUserName;
      CustomTextView tvRTUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvRTUserName == null) {
        break missingId;
      }

      // Last of the thirty-one lookups. Reaching the constructor means every earlier check passed
      // and each local is non-null.
      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again for rootView, the same object already held in
      // flMain.
      return new ActivityVideoTourBinding((FrameLayout) rootView, bottomRow, btnCreateLoop,
          dialogBtnCancel, flMain, ivMuteIcon, ivNext, ivRTLink, ivRTMoreOptions, ivRTRepost,
          ivRTShare, ivTapIcon, ivThumbnail, ivclose, llComments, llGroupDetails, llProfileBadge,
          llRTAnimLayout, llRTBottomInnerLayout, llRTBottomLayout, llRTOptions, llVideoView,
          profileImage, progressTimer, shimmerGroup, tvComments, tvFromUserName, tvLoopName,
          tvRTDesc, tvRTOwnerConversationAt, tvRTSparks, tvRTUserName, videoView);
    }
    // Reached only through a break. For example, if progressTimer is absent, id holds
    // R.id.progressTimer and its name goes into the message, while shimmerGroup through videoView
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, rather than a null return, so no partly
    // filled binding reaches callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
