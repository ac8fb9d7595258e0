/*
 * Holds references to the ConstraintLayout root and thirty-two child views of one
 * row_explore_loop_list layout: cards, image views, linear and relative layouts, a TableLayout and
 * text views. Callers get an instance in one of two ways. They can call inflate, which builds
 * R.layout.row_explore_loop_list and passes the root to bind, or they can call bind directly on a
 * view they already have. bind resolves each child by id in a fixed order inside one labeled block
 * and calls the constructor only after all thirty-two lookups succeed, so each field is non-null
 * once an instance exists. The first absent id is turned into a NullPointerException that carries
 * its resource name.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RowExploreLoopListBinding implements ViewBinding {
  /**
   * bind fills this by casting its argument, so a root of any type other than ConstraintLayout
   * fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialCardView cardLock;

  @NonNull
  public final CustomMaterialCardView cardMain;

  @NonNull
  public final CustomMaterialCardView cardNoPost;

  @NonNull
  public final ShapeableImageView ivLatestThumbnail;

  /**
   * ivMember1, ivMember2 and ivMember3 are three separate fields resolved one after another by
   * their own ids. If more than one of them is absent, bind reports the lowest-numbered one,
   * because it is checked first.
   */
  @NonNull
  public final DisplayPictureView ivMember1;

  @NonNull
  public final DisplayPictureView ivMember2;

  @NonNull
  public final DisplayPictureView ivMember3;

  /**
   * ivUnRead1 to ivUnRead3 are ShapeableImageView fields resolved in numeric order, right after
   * the member views and before the layout containers.
   */
  @NonNull
  public final ShapeableImageView ivUnRead1;

  @NonNull
  public final ShapeableImageView ivUnRead2;

  @NonNull
  public final ShapeableImageView ivUnRead3;

  @NonNull
  public final CustomLinearLayout llLowerContent;

  @NonNull
  public final CustomLinearLayout llOwnerCoHostDetails;

  @NonNull
  public final CustomLinearLayout llPostsViews;

  @NonNull
  public final CustomLinearLayout llUpperContent;

  @NonNull
  public final RelativeLayout rlImagesContainer;

  @NonNull
  public final RelativeLayout rlLoopTile;

  @NonNull
  public final RelativeLayout rlLowerBg;

  @NonNull
  public final RelativeLayout rlUnReadContainer;

  /**
   * This is the only TableLayout in the binding. Its lookup sits between the relative layouts and
   * the text views.
   */
  @NonNull
  public final TableLayout tbLoopUpdates;

  @NonNull
  public final CustomTextView tvConvTime;

  @NonNull
  public final CustomTextView tvLatestActivities;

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
  public final CustomTextView tvViews;

  @NonNull
  public final CustomTextView tvVisibleToCollaboratorsOnly;

  /**
   * Takes 33 arguments in the same order as the field declarations and stores them without checks.
   * Thirteen parameters are CustomTextView and four each are CustomLinearLayout and
   * RelativeLayout, so swapping two arguments of the same type still compiles but silently binds
   * the wrong view. The argument list in bind must follow this exact order.
   */
  public RowExploreLoopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialCardView cardLock, @NonNull CustomMaterialCardView cardMain,
      @NonNull CustomMaterialCardView cardNoPost, @NonNull ShapeableImageView ivLatestThumbnail,
      @NonNull DisplayPictureView ivMember1, @NonNull DisplayPictureView ivMember2,
      @NonNull DisplayPictureView ivMember3, @NonNull ShapeableImageView ivUnRead1,
      @NonNull ShapeableImageView ivUnRead2, @NonNull ShapeableImageView ivUnRead3,
      @NonNull CustomLinearLayout llLowerContent, @NonNull CustomLinearLayout llOwnerCoHostDetails,
      @NonNull CustomLinearLayout llPostsViews, @NonNull CustomLinearLayout llUpperContent,
      @NonNull RelativeLayout rlImagesContainer, @NonNull RelativeLayout rlLoopTile,
      @NonNull RelativeLayout rlLowerBg, @NonNull RelativeLayout rlUnReadContainer,
      @NonNull TableLayout tbLoopUpdates, @NonNull CustomTextView tvConvTime,
      @NonNull CustomTextView tvLatestActivities, @NonNull CustomTextView tvLoopDesc,
      @NonNull CustomTextView tvLoopName, @NonNull CustomTextView tvNewVideos,
      @NonNull CustomTextView tvNoOfPosts, @NonNull CustomTextView tvNoOfViews,
      @NonNull CustomTextView tvOtherCoHosts, @NonNull CustomTextView tvOwner,
      @NonNull CustomTextView tvPosted, @NonNull CustomTextView tvPosts,
      @NonNull CustomTextView tvViews, @NonNull CustomTextView tvVisibleToCollaboratorsOnly) {
    this.rootView = rootView;
    this.cardLock = cardLock;
    this.cardMain = cardMain;
    this.cardNoPost = cardNoPost;
    this.ivLatestThumbnail = ivLatestThumbnail;
    this.ivMember1 = ivMember1;
    this.ivMember2 = ivMember2;
    this.ivMember3 = ivMember3;
    this.ivUnRead1 = ivUnRead1;
    this.ivUnRead2 = ivUnRead2;
    this.ivUnRead3 = ivUnRead3;
    this.llLowerContent = llLowerContent;
    this.llOwnerCoHostDetails = llOwnerCoHostDetails;
    this.llPostsViews = llPostsViews;
    this.llUpperContent = llUpperContent;
    this.rlImagesContainer = rlImagesContainer;
    this.rlLoopTile = rlLoopTile;
    this.rlLowerBg = rlLowerBg;
    this.rlUnReadContainer = rlUnReadContainer;
    this.tbLoopUpdates = tbLoopUpdates;
    this.tvConvTime = tvConvTime;
    this.tvLatestActivities = tvLatestActivities;
    this.tvLoopDesc = tvLoopDesc;
    this.tvLoopName = tvLoopName;
    this.tvNewVideos = tvNewVideos;
    this.tvNoOfPosts = tvNoOfPosts;
    this.tvNoOfViews = tvNoOfViews;
    this.tvOtherCoHosts = tvOtherCoHosts;
    this.tvOwner = tvOwner;
    this.tvPosted = tvPosted;
    this.tvPosts = tvPosts;
    this.tvViews = tvViews;
    this.tvVisibleToCollaboratorsOnly = tvVisibleToCollaboratorsOnly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This root is the view to place in a hierarchy. The child fields are all descendants of it,
    // not of any parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static RowExploreLoopListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreLoopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive LayoutParams for the root, while attachToRoot stays
    // false so that the inflated row, not parent, is returned and given to bind. With
    // attachToParent true, parent must be non-null since addView is called on it, and the row is
    // then appended after any existing children.
    View root = inflater.inflate(R.layout.row_explore_loop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreLoopListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. Any null result breaks out of this labeled block
    // with id still set, so control skips the constructor call and reaches the throw after the
    // block.
    missingId: {
      // The lookup order here decides which view is reported when several are missing. For
      // example, with both cardNoPost and tvOwner absent, cardNoPost fails first and the search
      // stops there.
      id = R.id.cardLock;
      CustomMaterialCardView cardLock = ViewBindings.findChildViewById(rootView, id);
      if (cardLock == null) {
        break missingId;
      }

      id = R.id.cardMain;
      CustomMaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.cardNoPost;
      CustomMaterialCardView cardNoPost = ViewBindings.findChildViewById(rootView, id);
      if (cardNoPost == null) {
        break missingId;
      }

      id = R.id.ivLatestThumbnail;
      // findChildViewById is generic, and the result is cast to the declared type on assignment. A
      // view that has this id but a different class therefore throws ClassCastException here
      // instead of being reported as missing.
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

      id = R.id.llPostsViews;
      CustomLinearLayout llPostsViews = ViewBindings.findChildViewById(rootView, id);
      if (llPostsViews == null) {
        break missingId;
      }

      id = R.id.llUpperContent;
      CustomLinearLayout llUpperContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpperContent == null) {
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

      id = R.id.rlUnReadContainer;
      RelativeLayout rlUnReadContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUnReadContainer == null) {
        break missingId;
      }

      // A null result here means no descendant of rootView carries R.id.tbLoopUpdates. Any of the
      // nineteen earlier failures would already have left the block before this step.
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

      id = R.id.tvLatestActivities;
      CustomTextView tvLatestActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestActivities == null) {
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

      id = R.id.tvViews;
      CustomTextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.tvVisibleToCollaboratorsOnly;
      // This is the last of the thirty-two checks. Reaching the return below proves every lookup
      // found a view.
      CustomTextView tvVisibleToCollaboratorsOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleToCollaboratorsOnly == null) {
        break missingId;
      }

      // The arguments are passed in declaration order, matching the constructor's parameter list
      // one for one.
      return new RowExploreLoopListBinding((ConstraintLayout) rootView, cardLock, cardMain,
          cardNoPost, ivLatestThumbnail, ivMember1, ivMember2, ivMember3, ivUnRead1, ivUnRead2,
          ivUnRead3, llLowerContent, llOwnerCoHostDetails, llPostsViews, llUpperContent,
          rlImagesContainer, rlLoopTile, rlLowerBg, rlUnReadContainer, tbLoopUpdates, tvConvTime,
          tvLatestActivities, tvLoopDesc, tvLoopName, tvNewVideos, tvNoOfPosts, tvNoOfViews,
          tvOtherCoHosts, tvOwner, tvPosted, tvPosts, tvViews, tvVisibleToCollaboratorsOnly);
    }
    // getResourceName maps the id that failed back to its full name. For example, if tvPosted were
    // absent, id equals R.id.tvPosted and the exception message ends with "<package>:id/tvPosted".
    // The local string missingId does not clash with the block label of the same name, because
    // Java keeps the two apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
