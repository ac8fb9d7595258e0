/*
 * Holds references to the ConstraintLayout root and ten child views of one
 * row_explore_community_list layout, so callers read fields instead of repeating findViewById.
 * Callers either inflate, which builds the layout and passes it to bind, or call bind on a view
 * that already exists. bind looks up every child by id in a fixed order and builds the object only
 * when all of them are found, so every public field is non-null afterwards; a missing view ends in
 * a NullPointerException that names its resource.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class RowExploreCommunityListBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout whose root has another type
   * fails with ClassCastException before this field is set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialCardView cardCommunity;

  @NonNull
  public final CustomImageView ivCommunityPrivacy;

  @NonNull
  public final CustomImageView ivDot;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final CustomLinearLayout llRole;

  @NonNull
  public final CustomTextView tvBrandName;

  @NonNull
  public final CustomTextView tvCommunityDesc;

  @NonNull
  public final CustomTextView tvCommunityHandle;

  @NonNull
  public final CustomTextView tvNoOfCommunityMembers;

  @NonNull
  public final CustomTextView tvRoleAction;

  public RowExploreCommunityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialCardView cardCommunity, @NonNull CustomImageView ivCommunityPrivacy,
      @NonNull CustomImageView ivDot, @NonNull DisplayPictureView llCommunityDp,
      @NonNull CustomLinearLayout llRole, @NonNull CustomTextView tvBrandName,
      @NonNull CustomTextView tvCommunityDesc, @NonNull CustomTextView tvCommunityHandle,
      @NonNull CustomTextView tvNoOfCommunityMembers, @NonNull CustomTextView tvRoleAction) {
    this.rootView = rootView;
    this.cardCommunity = cardCommunity;
    this.ivCommunityPrivacy = ivCommunityPrivacy;
    this.ivDot = ivDot;
    this.llCommunityDp = llCommunityDp;
    this.llRole = llRole;
    this.tvBrandName = tvBrandName;
    this.tvCommunityDesc = tvCommunityDesc;
    this.tvCommunityHandle = tvCommunityHandle;
    this.tvNoOfCommunityMembers = tvNoOfCommunityMembers;
    this.tvRoleAction = tvRoleAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams for the root, but never attaches here,
    // because with attachToRoot true the inflater would return parent itself and bind would then
    // search and cast the wrong view. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.row_explore_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreCommunityListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, and a null result breaks out of this labeled
    // block to the throw below with id still holding that value, so the first missing view in
    // lookup order is the one reported.
    missingId: {
      id = R.id.cardCommunity;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // nothing matches, which leaves the decision to fail to the check that follows.
      CustomMaterialCardView cardCommunity = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunity == null) {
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

      id = R.id.llRole;
      CustomLinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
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

      return new RowExploreCommunityListBinding((ConstraintLayout) rootView, cardCommunity,
          ivCommunityPrivacy, ivDot, llCommunityDp, llRole, tvBrandName, tvCommunityDesc,
          tvCommunityHandle, tvNoOfCommunityMembers, tvRoleAction);
    }
    // getResourceName turns the int id back into its full name. For example, if ivDot were absent,
    // id equals R.id.ivDot and the message ends with "<package>:id/ivDot". This local shares its
    // name with the label, but Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
