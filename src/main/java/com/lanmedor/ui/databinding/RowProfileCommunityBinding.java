/*
 * Wraps the views of the row_profile_community layout in typed final fields so callers skip
 * repeated lookups. Both inflate methods end in bind, and bind can also take a view inflated
 * elsewhere. bind resolves ten child views by id and passes them to the constructor, which only
 * stores them. A binding is therefore a fixed snapshot of one view tree with no other state. A
 * layout lacking any looked-up id makes bind throw instead of returning a partly filled binding.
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
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RowProfileCommunityBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be that
   * type or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomImageView ivCommunityPrivacy;

  @NonNull
  public final CustomImageView ivDot;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final CustomLinearLayout llRole;

  @NonNull
  public final CustomLinearLayout llRowCommunity;

  @NonNull
  public final ShimmerFrameLayout shimmerCommunity;

  @NonNull
  public final CustomTextView tvBrandName;

  @NonNull
  public final CustomTextView tvCommunityHandle;

  @NonNull
  public final CustomTextView tvNoOfCommunityMembers;

  @NonNull
  public final CustomTextView tvRoleAction;

  /**
   * Stores each argument as given without checks; bind only calls this after every lookup has
   * succeeded.
   */
  public RowProfileCommunityBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageView ivCommunityPrivacy, @NonNull CustomImageView ivDot,
      @NonNull DisplayPictureView llCommunityDp, @NonNull CustomLinearLayout llRole,
      @NonNull CustomLinearLayout llRowCommunity, @NonNull ShimmerFrameLayout shimmerCommunity,
      @NonNull CustomTextView tvBrandName, @NonNull CustomTextView tvCommunityHandle,
      @NonNull CustomTextView tvNoOfCommunityMembers, @NonNull CustomTextView tvRoleAction) {
    this.rootView = rootView;
    this.ivCommunityPrivacy = ivCommunityPrivacy;
    this.ivDot = ivDot;
    this.llCommunityDp = llCommunityDp;
    this.llRole = llRole;
    this.llRowCommunity = llRowCommunity;
    this.shimmerCommunity = shimmerCommunity;
    this.tvBrandName = tvBrandName;
    this.tvCommunityHandle = tvCommunityHandle;
    this.tvNoOfCommunityMembers = tvNoOfCommunityMembers;
    this.tvRoleAction = tvRoleAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not generated for any container and the
    // row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the row root rather than the
    // parent. Passing parent still lets the root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.row_profile_community, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both ivDot and tvRoleAction are absent, the message
      // names ivDot. findChildViewById searches beneath rootView and skips rootView itself.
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

      id = R.id.llRole;
      CustomLinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.llRowCommunity;
      CustomLinearLayout llRowCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llRowCommunity == null) {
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

      id = R.id.tvCommunityHandle;
      CustomTextView tvCommunityHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityHandle == null) {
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

      // Reached only when all ten lookups found a view, so no argument here is null.
      return new RowProfileCommunityBinding((RelativeLayout) rootView, ivCommunityPrivacy, ivDot,
          llCommunityDp, llRole, llRowCommunity, shimmerCommunity, tvBrandName, tvCommunityHandle,
          tvNoOfCommunityMembers, tvRoleAction);
    }
    // Turns the id left by the failed lookup into its resource name in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
