/*
 * Binds the row_header_profile_community layout: a RelativeLayout root holding thirteen required
 * child views. These include a brand tag view, a display picture view, a shimmer container, and
 * several text, image and linear layout views. The inflate overloads inflate the layout, attach it
 * only on request, and call bind. bind looks the thirteen views up in the same order as the fields
 * and throws on the first one absent. The fields are final and written once, so callers read them
 * directly instead of searching the tree again.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.CustomBrandTagView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RowHeaderProfileCommunityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomBrandTagView brandLayout;

  @NonNull
  public final CustomImageView ivExpandCollapse;

  @NonNull
  public final CustomImageView ivPrivacy;

  @NonNull
  public final CustomLinearLayout llCommunityDetail;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final CustomLinearLayout llHeader;

  @NonNull
  public final CustomLinearLayout llPrivacy;

  @NonNull
  public final CustomLinearLayout llRole;

  /**
   * A ShimmerFrameLayout from the Facebook Shimmer library. Nothing in this class starts or stops
   * its shimmer; it only holds the reference.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCommunity;

  @NonNull
  public final CustomLinearLayout shimmerExpand;

  @NonNull
  public final CustomTextView tvCommunityHandle;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvRoleAction;

  /**
   * Assigns each reference as given, with no null checks. Only bind guarantees that every field is
   * populated.
   */
  public RowHeaderProfileCommunityBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBrandTagView brandLayout, @NonNull CustomImageView ivExpandCollapse,
      @NonNull CustomImageView ivPrivacy, @NonNull CustomLinearLayout llCommunityDetail,
      @NonNull DisplayPictureView llCommunityDp, @NonNull CustomLinearLayout llHeader,
      @NonNull CustomLinearLayout llPrivacy, @NonNull CustomLinearLayout llRole,
      @NonNull ShimmerFrameLayout shimmerCommunity, @NonNull CustomLinearLayout shimmerExpand,
      @NonNull CustomTextView tvCommunityHandle, @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvRoleAction) {
    this.rootView = rootView;
    this.brandLayout = brandLayout;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivPrivacy = ivPrivacy;
    this.llCommunityDetail = llCommunityDetail;
    this.llCommunityDp = llCommunityDp;
    this.llHeader = llHeader;
    this.llPrivacy = llPrivacy;
    this.llRole = llRole;
    this.shimmerCommunity = shimmerCommunity;
    this.shimmerExpand = shimmerExpand;
    this.tvCommunityHandle = tvCommunityHandle;
    this.tvPrivacy = tvPrivacy;
    this.tvRoleAction = tvRoleAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeaderProfileCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row whose root layout parameters were not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeaderProfileCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters. The attach argument is always false
    // so the inflater returns the row root, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.row_header_profile_community, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeaderProfileCommunityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // For example, if brandLayout and ivExpandCollapse resolve but ivPrivacy does not, the block
    // is left with id equal to R.id.ivPrivacy. The ten later views are never searched, so further
    // missing views surface only once this one exists.
    missingId: {
      id = R.id.brandLayout;
      CustomBrandTagView brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.ivExpandCollapse;
      CustomImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      CustomImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.llCommunityDetail;
      CustomLinearLayout llCommunityDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityDetail == null) {
        break missingId;
      }

      id = R.id.llCommunityDp;
      // Typed as DisplayPictureView. If the layout holds a different view class under this id, the
      // assignment fails with a ClassCastException instead of the missing-view message.
      DisplayPictureView llCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityDp == null) {
        break missingId;
      }

      id = R.id.llHeader;
      CustomLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      CustomLinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llRole;
      CustomLinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.shimmerCommunity;
      ShimmerFrameLayout shimmerCommunity = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCommunity == null) {
        break missingId;
      }

      id = R.id.shimmerExpand;
      CustomLinearLayout shimmerExpand = ViewBindings.findChildViewById(rootView, id);
      if (shimmerExpand == null) {
        break missingId;
      }

      id = R.id.tvCommunityHandle;
      CustomTextView tvCommunityHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityHandle == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRoleAction;
      CustomTextView tvRoleAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleAction == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded, which is what lets the
      // constructor's @NonNull parameters hold.
      return new RowHeaderProfileCommunityBinding((RelativeLayout) rootView, brandLayout,
          ivExpandCollapse, ivPrivacy, llCommunityDetail, llCommunityDp, llHeader, llPrivacy,
          llRole, shimmerCommunity, shimmerExpand, tvCommunityHandle, tvPrivacy, tvRoleAction);
    }
    // Resolves the failing id to its resource name in package:type/entry form, so the message
    // names the view, for example ending in id/ivPrivacy.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a single missing view aborts construction.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
