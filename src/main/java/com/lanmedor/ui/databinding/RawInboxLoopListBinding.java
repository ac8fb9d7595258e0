/*
 * Gives typed, final references to the views of the raw_inbox_loop_list layout, so callers skip
 * repeated id lookups. Both inflate overloads build the hierarchy and end in bind; bind can also
 * be called directly on a root that is already inflated. bind finds each required child by id in a
 * fixed order and casts the root to a card that fills both rootView and cardMain. It then passes
 * everything to the constructor. If any id is absent, it stops at the first missing one and throws
 * an exception naming it.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.expandablelayout.ExpandableLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each instance is tied to one inflated hierarchy: every field is final and set once by the
 * constructor, so a view that is inflated again needs a new instance from bind.
 */
public final class RawInboxLoopListBinding implements ViewBinding {
  /**
   * Always the same object as cardMain, because bind passes the root view, cast to this type, for
   * both parameters; getRoot returns it.
   */
  @NonNull
  public final CustomMaterialCardView rootView;

  @NonNull
  public final CustomMaterialCardView cardLock;

  /**
   * Not looked up by id: bind casts the root itself into this field, so anything done to it
   * applies to the whole row's outer card.
   */
  @NonNull
  public final CustomMaterialCardView cardMain;

  @NonNull
  public final CustomMaterialCardView cardNoPost;

  @NonNull
  public final ExpandableLayout elUploadContainer;

  @NonNull
  public final ShapeableImageView ivLatestThumbnail;

  @NonNull
  public final DisplayPictureView ivMember1;

  @NonNull
  public final DisplayPictureView ivMember2;

  @NonNull
  public final DisplayPictureView ivMember3;

  @NonNull
  public final CustomImageView ivPrivacyTypeRT;

  @NonNull
  public final ShapeableImageView ivUnRead1;

  @NonNull
  public final ShapeableImageView ivUnRead2;

  @NonNull
  public final ShapeableImageView ivUnRead3;

  @NonNull
  public final CustomMaterialCardView ivVideoComment;

  @NonNull
  public final CustomLinearLayout llLowerContent;

  @NonNull
  public final CustomLinearLayout llOwnerCoHostDetails;

  /**
   * Declared as a plain LinearLayout, unlike the Custom layouts around it, so the layout tag for
   * this id must be that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final LinearLayout llPinned;

  @NonNull
  public final CustomLinearLayout llPostsViews;

  @NonNull
  public final CustomLinearLayout llPrivacySettings;

  @NonNull
  public final CustomLinearLayout llUploadContainer;

  @NonNull
  public final CustomLinearLayout llUploadOptions;

  @NonNull
  public final CustomLinearLayout llUpperContent;

  @NonNull
  public final RelativeLayout rlEmptyVideo;

  @NonNull
  public final RelativeLayout rlImagesContainer;

  @NonNull
  public final RelativeLayout rlLoopTile;

  @NonNull
  public final RelativeLayout rlLowerBg;

  @NonNull
  public final RelativeLayout rlPost;

  @NonNull
  public final RelativeLayout rlUnReadContainer;

  @NonNull
  public final RecyclerView rvUploadList;

  @NonNull
  public final TableLayout tbLoopUpdates;

  @NonNull
  public final CustomTextView tvConvTime;

  @NonNull
  public final CustomTextView tvLoopDesc;

  @NonNull
  public final CustomTextView tvLoopName;

  @NonNull
  public final CustomTextView tvNewVideos;

  @NonNull
  public final CustomTextView tvNoOfPosts;

  @NonNull
  public final CustomTextView tvNoOfViews;

  @NonNull
  public final CustomTextView tvOtherCoHosts;

  @NonNull
  public final CustomTextView tvOwner;

  @NonNull
  public final CustomTextView tvPosted;

  @NonNull
  public final CustomTextView tvPosts;

  @NonNull
  public final CustomTextView tvPrivacyOptionRT;

  @NonNull
  public final CustomTextView tvUploadingVideos;

  @NonNull
  public final CustomTextView tvViews;

  @NonNull
  public final CustomTextView tvVisibleToCollaboratorsOnly;

  public RawInboxLoopListBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomMaterialCardView cardLock, @NonNull CustomMaterialCardView cardMain,
      @NonNull CustomMaterialCardView cardNoPost, @NonNull ExpandableLayout elUploadContainer,
      @NonNull ShapeableImageView ivLatestThumbnail, @NonNull DisplayPictureView ivMember1,
      @NonNull DisplayPictureView ivMember2, @NonNull DisplayPictureView ivMember3,
      @NonNull CustomImageView ivPrivacyTypeRT, @NonNull ShapeableImageView ivUnRead1,
      @NonNull ShapeableImageView ivUnRead2, @NonNull ShapeableImageView ivUnRead3,
      @NonNull CustomMaterialCardView ivVideoComment, @NonNull CustomLinearLayout llLowerContent,
      @NonNull CustomLinearLayout llOwnerCoHostDetails, @NonNull LinearLayout llPinned,
      @NonNull CustomLinearLayout llPostsViews, @NonNull CustomLinearLayout llPrivacySettings,
      @NonNull CustomLinearLayout llUploadContainer, @NonNull CustomLinearLayout llUploadOptions,
      @NonNull CustomLinearLayout llUpperContent, @NonNull RelativeLayout rlEmptyVideo,
      @NonNull RelativeLayout rlImagesContainer, @NonNull RelativeLayout rlLoopTile,
      @NonNull RelativeLayout rlLowerBg, @NonNull RelativeLayout rlPost,
      @NonNull RelativeLayout rlUnReadContainer, @NonNull RecyclerView rvUploadList,
      @NonNull TableLayout tbLoopUpdates, @NonNull CustomTextView tvConvTime,
      @NonNull CustomTextView tvLoopDesc, @NonNull CustomTextView tvLoopName,
      @NonNull CustomTextView tvNewVideos, @NonNull CustomTextView tvNoOfPosts,
      @NonNull CustomTextView tvNoOfViews, @NonNull CustomTextView tvOtherCoHosts,
      @NonNull CustomTextView tvOwner, @NonNull CustomTextView tvPosted, @NonNull CustomTextView tvPosts,
      @NonNull CustomTextView tvPrivacyOptionRT, @NonNull CustomTextView tvUploadingVideos,
      @NonNull CustomTextView tvViews, @NonNull CustomTextView tvVisibleToCollaboratorsOnly) {
    this.rootView = rootView;
    this.cardLock = cardLock;
    this.cardMain = cardMain;
    this.cardNoPost = cardNoPost;
    this.elUploadContainer = elUploadContainer;
    this.ivLatestThumbnail = ivLatestThumbnail;
    this.ivMember1 = ivMember1;
    this.ivMember2 = ivMember2;
    this.ivMember3 = ivMember3;
    this.ivPrivacyTypeRT = ivPrivacyTypeRT;
    this.ivUnRead1 = ivUnRead1;
    this.ivUnRead2 = ivUnRead2;
    this.ivUnRead3 = ivUnRead3;
    this.ivVideoComment = ivVideoComment;
    this.llLowerContent = llLowerContent;
    this.llOwnerCoHostDetails = llOwnerCoHostDetails;
    this.llPinned = llPinned;
    this.llPostsViews = llPostsViews;
    this.llPrivacySettings = llPrivacySettings;
    this.llUploadContainer = llUploadContainer;
    this.llUploadOptions = llUploadOptions;
    this.llUpperContent = llUpperContent;
    this.rlEmptyVideo = rlEmptyVideo;
    this.rlImagesContainer = rlImagesContainer;
    this.rlLoopTile = rlLoopTile;
    this.rlLowerBg = rlLowerBg;
    this.rlPost = rlPost;
    this.rlUnReadContainer = rlUnReadContainer;
    this.rvUploadList = rvUploadList;
    this.tbLoopUpdates = tbLoopUpdates;
    this.tvConvTime = tvConvTime;
    this.tvLoopDesc = tvLoopDesc;
    this.tvLoopName = tvLoopName;
    this.tvNewVideos = tvNewVideos;
    this.tvNoOfPosts = tvNoOfPosts;
    this.tvNoOfViews = tvNoOfViews;
    this.tvOtherCoHosts = tvOtherCoHosts;
    this.tvOwner = tvOwner;
    this.tvPosted = tvPosted;
    this.tvPosts = tvPosts;
    this.tvPrivacyOptionRT = tvPrivacyOptionRT;
    this.tvUploadingVideos = tvUploadingVideos;
    this.tvViews = tvViews;
    this.tvVisibleToCollaboratorsOnly = tvVisibleToCollaboratorsOnly;
  }

  /**
   * Narrows ViewBinding's View return type to the card type, so callers can use card-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the root element get no container to
   * resolve against; use the three-argument form when the row's parent is known, such as a list.
   */
  @NonNull
  public static RawInboxLoopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so it returns the inflated card rather than the
   * parent, while a non-null parent still supplies layout params for that card. Attaching, when
   * asked, happens afterwards by hand. A true attachToParent needs a non-null parent, since
   * addView is called on it directly.
   */
  @NonNull
  public static RawInboxLoopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_inbox_loop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required id is missing and bind throws, the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block. The first lookup that
   * returns null breaks out with id still holding that view's resource id, which is turned into a
   * resource name for the exception. A binding is returned only when every lookup succeeds.
   */
  @NonNull
  public static RawInboxLoopListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the id that was not found; it
    // is declared outside the block so the code after the block can read it.
    int id;
    // break missingId jumps to the code after this block; a successful run never reaches that
    // code, because the block ends in a return.
    missingId: {
      id = R.id.cardLock;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // which is why the root's own card is taken by a cast below instead of by id.
      CustomMaterialCardView cardLock = ViewBindings.findChildViewById(rootView, id);
      if (cardLock == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of the wrong type fails here with
      // ClassCastException. Example: bind on a FrameLayout that contains cardLock throws at this
      // line; a FrameLayout without cardLock instead breaks at the check above and gets the
      // missing-view exception.
      CustomMaterialCardView cardMain = (CustomMaterialCardView) rootView;

      id = R.id.cardNoPost;
      CustomMaterialCardView cardNoPost = ViewBindings.findChildViewById(rootView, id);
      if (cardNoPost == null) {
        break missingId;
      }

      id = R.id.elUploadContainer;
      ExpandableLayout elUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (elUploadContainer == null) {
        break missingId;
      }

      id = R.id.ivLatestThumbnail;
      ShapeableImageView ivLatestThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestThumbnail == null) {
        break missingId;
      }

      id = R.id.ivMember1;
      DisplayPictureView ivMember1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember1 == null) {
        break missingId;
      }

      id = R.id.ivMember2;
      DisplayPictureView ivMember2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember2 == null) {
        break missingId;
      }

      id = R.id.ivMember3;
      DisplayPictureView ivMember3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember3 == null) {
        break missingId;
      }

      id = R.id.ivPrivacyTypeRT;
      CustomImageView ivPrivacyTypeRT = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyTypeRT == null) {
        break missingId;
      }

      id = R.id.ivUnRead1;
      ShapeableImageView ivUnRead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnRead1 == null) {
        break missingId;
      }

      id = R.id.ivUnRead2;
      ShapeableImageView ivUnRead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnRead2 == null) {
        break missingId;
      }

      id = R.id.ivUnRead3;
      ShapeableImageView ivUnRead3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnRead3 == null) {
        break missingId;
      }

      id = R.id.ivVideoComment;
      CustomMaterialCardView ivVideoComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoComment == null) {
        break missingId;
      }

      id = R.id.llLowerContent;
      CustomLinearLayout llLowerContent = ViewBindings.findChildViewById(rootView, id);
      if (llLowerContent == null) {
        break missingId;
      }

      id = R.id.llOwnerCoHostDetails;
      CustomLinearLayout llOwnerCoHostDetails = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerCoHostDetails == null) {
        break missingId;
      }

      id = R.id.llPinned;
      // findChildViewById is generic, so the cast to the declared type is inserted at this
      // assignment; a view of another class under this id throws ClassCastException here rather
      // than being reported as missing.
      LinearLayout llPinned = ViewBindings.findChildViewById(rootView, id);
      if (llPinned == null) {
        break missingId;
      }

      id = R.id.llPostsViews;
      CustomLinearLayout llPostsViews = ViewBindings.findChildViewById(rootView, id);
      if (llPostsViews == null) {
        break missingId;
      }

      id = R.id.llPrivacySettings;
      CustomLinearLayout llPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacySettings == null) {
        break missingId;
      }

      id = R.id.llUploadContainer;
      CustomLinearLayout llUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUploadContainer == null) {
        break missingId;
      }

      id = R.id.llUploadOptions;
      CustomLinearLayout llUploadOptions = ViewBindings.findChildViewById(rootView, id);
      if (llUploadOptions == null) {
        break missingId;
      }

      id = R.id.llUpperContent;
      CustomLinearLayout llUpperContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpperContent == null) {
        break missingId;
      }

      id = R.id.rlEmptyVideo;
      RelativeLayout rlEmptyVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyVideo == null) {
        break missingId;
      }

      id = R.id.rlImagesContainer;
      RelativeLayout rlImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImagesContainer == null) {
        break missingId;
      }

      id = R.id.rlLoopTile;
      RelativeLayout rlLoopTile = ViewBindings.findChildViewById(rootView, id);
      if (rlLoopTile == null) {
        break missingId;
      }

      id = R.id.rlLowerBg;
      RelativeLayout rlLowerBg = ViewBindings.findChildViewById(rootView, id);
      if (rlLowerBg == null) {
        break missingId;
      }

      id = R.id.rlPost;
      RelativeLayout rlPost = ViewBindings.findChildViewById(rootView, id);
      if (rlPost == null) {
        break missingId;
      }

      id = R.id.rlUnReadContainer;
      RelativeLayout rlUnReadContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUnReadContainer == null) {
        break missingId;
      }

      id = R.id.rvUploadList;
      // The RecyclerView is only bound here; no adapter or layout manager is set, so the caller
      // must supply both before it shows items.
      RecyclerView rvUploadList = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadList == null) {
        break missingId;
      }

      id = R.id.tbLoopUpdates;
      TableLayout tbLoopUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tbLoopUpdates == null) {
        break missingId;
      }

      id = R.id.tvConvTime;
      CustomTextView tvConvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConvTime == null) {
        break missingId;
      }

      id = R.id.tvLoopDesc;
      CustomTextView tvLoopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopDesc == null) {
        break missingId;
      }

      id = R.id.tvLoopName;
      CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopName == null) {
        break missingId;
      }

      id = R.id.tvNewVideos;
      CustomTextView tvNewVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVideos == null) {
        break missingId;
      }

      id = R.id.tvNoOfPosts;
      CustomTextView tvNoOfPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfPosts == null) {
        break missingId;
      }

      id = R.id.tvNoOfViews;
      CustomTextView tvNoOfViews = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfViews == null) {
        break missingId;
      }

      id = R.id.tvOtherCoHosts;
      CustomTextView tvOtherCoHosts = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCoHosts == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      CustomTextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvPosted;
      CustomTextView tvPosted = ViewBindings.findChildViewById(rootView, id);
      if (tvPosted == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      CustomTextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      id = R.id.tvPrivacyOptionRT;
      CustomTextView tvPrivacyOptionRT = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyOptionRT == null) {
        break missingId;
      }

      id = R.id.tvUploadingVideos;
      CustomTextView tvUploadingVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingVideos == null) {
        break missingId;
      }

      id = R.id.tvViews;
      CustomTextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.tvVisibleToCollaboratorsOnly;
      CustomTextView tvVisibleToCollaboratorsOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleToCollaboratorsOnly == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and cardMain in third position is that
      // same root. The remaining arguments follow the constructor's parameter order one for one.
      return new RawInboxLoopListBinding((CustomMaterialCardView) rootView, cardLock, cardMain,
          cardNoPost, elUploadContainer, ivLatestThumbnail, ivMember1, ivMember2, ivMember3,
          ivPrivacyTypeRT, ivUnRead1, ivUnRead2, ivUnRead3, ivVideoComment, llLowerContent,
          llOwnerCoHostDetails, llPinned, llPostsViews, llPrivacySettings, llUploadContainer,
          llUploadOptions, llUpperContent, rlEmptyVideo, rlImagesContainer, rlLoopTile, rlLowerBg,
          rlPost, rlUnReadContainer, rvUploadList, tbLoopUpdates, tvConvTime, tvLoopDesc, tvLoopName,
          tvNewVideos, tvNoOfPosts, tvNoOfViews, tvOtherCoHosts, tvOwner, tvPosted, tvPosts,
          tvPrivacyOptionRT, tvUploadingVideos, tvViews, tvVisibleToCollaboratorsOnly);
    }
    // getResourceName gives the package-qualified form, so a missing tvViews yields a message like
    // "Missing required view with ID: <package>:id/tvViews". If id is not a valid resource, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
