/*
 * Wraps an inflated raw_community_list layout and exposes its root CustomBgRelativeLayout and
 * fifteen required child views as typed final fields. Inflation and binding are split. The inflate
 * overloads create the tree from the layout resource and optionally attach it to a parent. Bind
 * then resolves every child by id in declaration order and hands them all to the constructor at
 * once. The first id that cannot be found aborts binding with a NullPointerException carrying that
 * id's resource name, so no instance ever holds a partial set of views. The fields are final and
 * set only by the constructor, so one binding instance always refers to the same view tree.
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
import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RawCommunityListBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's root must be a
   * CustomBgRelativeLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final CustomMaterialCardView cardCommunity;

  @NonNull
  public final CustomMaterialCardView cardCreateCommunity;

  @NonNull
  public final CustomImageView ivCommunityPrivacy;

  @NonNull
  public final CustomImageView ivDot;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final CustomCardView llNewCommunity;

  @NonNull
  public final CustomLinearLayout llNoCommunity;

  @NonNull
  public final CustomLinearLayout llRole;

  /**
   * Required like every other child here; bind fails if the layout has no view with this id, even
   * though the field type is a plain shimmer container.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCommunity;

  @NonNull
  public final CustomTextView tvBrandName;

  @NonNull
  public final CustomTextView tvCommunityDesc;

  @NonNull
  public final CustomTextView tvCommunityHandle;

  @NonNull
  public final CustomTextView tvNoCommDesc;

  @NonNull
  public final CustomTextView tvNoOfCommunityMembers;

  @NonNull
  public final CustomTextView tvRoleAction;

  /**
   * Assigns the sixteen views without validation; bind is the path that guarantees each one was
   * actually found in the tree.
   */
  public RawCommunityListBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull CustomMaterialCardView cardCommunity,
      @NonNull CustomMaterialCardView cardCreateCommunity,
      @NonNull CustomImageView ivCommunityPrivacy, @NonNull CustomImageView ivDot,
      @NonNull DisplayPictureView llCommunityDp, @NonNull CustomCardView llNewCommunity,
      @NonNull CustomLinearLayout llNoCommunity, @NonNull CustomLinearLayout llRole,
      @NonNull ShimmerFrameLayout shimmerCommunity, @NonNull CustomTextView tvBrandName,
      @NonNull CustomTextView tvCommunityDesc, @NonNull CustomTextView tvCommunityHandle,
      @NonNull CustomTextView tvNoCommDesc, @NonNull CustomTextView tvNoOfCommunityMembers,
      @NonNull CustomTextView tvRoleAction) {
    this.rootView = rootView;
    this.cardCommunity = cardCommunity;
    this.cardCreateCommunity = cardCreateCommunity;
    this.ivCommunityPrivacy = ivCommunityPrivacy;
    this.ivDot = ivDot;
    this.llCommunityDp = llCommunityDp;
    this.llNewCommunity = llNewCommunity;
    this.llNoCommunity = llNoCommunity;
    this.llRole = llRole;
    this.shimmerCommunity = shimmerCommunity;
    this.tvBrandName = tvBrandName;
    this.tvCommunityDesc = tvCommunityDesc;
    this.tvCommunityHandle = tvCommunityHandle;
    this.tvNoCommDesc = tvNoCommDesc;
    this.tvNoOfCommunityMembers = tvNoOfCommunityMembers;
    this.tvRoleAction = tvRoleAction;
  }

  /**
   * Hands back the constructor's root, which is the view to insert into a window or container
   * after inflate or bind.
   */
  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes get no container-specific params
   * until it is added somewhere.
   */
  @NonNull
  public static RawCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent as true must also pass a non-null parent, since addView is
   * called on it directly.
   */
  @NonNull
  public static RawCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching the root itself, so the value returned is the
    // root View, which bind needs; parent is still used to create fitting layout params.
    View root = inflater.inflate(R.layout.raw_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate, as long as it contains all
   * fifteen ids and its root has the expected type.
   */
  @NonNull
  public static RawCommunityListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path
    // with id still holding the missing view's id; for example, an absent ivDot leaves id equal to
    // R.id.ivDot and skips the later eleven checks.
    missingId: {
      id = R.id.cardCommunity;
      CustomMaterialCardView cardCommunity = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunity == null) {
        break missingId;
      }

      id = R.id.cardCreateCommunity;
      CustomMaterialCardView cardCreateCommunity = ViewBindings.findChildViewById(rootView, id);
      if (cardCreateCommunity == null) {
        break missingId;
      }

      id = R.id.ivCommunityPrivacy;
      CustomImageView ivCommunityPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityPrivacy == null) {
        break missingId;
      }

      id = R.id.ivDot;
      CustomImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.llCommunityDp;
      DisplayPictureView llCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityDp == null) {
        break missingId;
      }

      id = R.id.llNewCommunity;
      CustomCardView llNewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llNewCommunity == null) {
        break missingId;
      }

      id = R.id.llNoCommunity;
      CustomLinearLayout llNoCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llNoCommunity == null) {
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

      id = R.id.tvBrandName;
      CustomTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tvCommunityDesc;
      CustomTextView tvCommunityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityDesc == null) {
        break missingId;
      }

      id = R.id.tvCommunityHandle;
      CustomTextView tvCommunityHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityHandle == null) {
        break missingId;
      }

      id = R.id.tvNoCommDesc;
      CustomTextView tvNoCommDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCommDesc == null) {
        break missingId;
      }

      id = R.id.tvNoOfCommunityMembers;
      CustomTextView tvNoOfCommunityMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfCommunityMembers == null) {
        break missingId;
      }

      id = R.id.tvRoleAction;
      CustomTextView tvRoleAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleAction == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new RawCommunityListBinding((CustomBgRelativeLayout) rootView, cardCommunity,
          cardCreateCommunity, ivCommunityPrivacy, ivDot, llCommunityDp, llNewCommunity,
          llNoCommunity, llRole, shimmerCommunity, tvBrandName, tvCommunityDesc, tvCommunityHandle,
          tvNoCommDesc, tvNoOfCommunityMembers, tvRoleAction);
    }
    // Resolves the failed id to its package:id/entry resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
