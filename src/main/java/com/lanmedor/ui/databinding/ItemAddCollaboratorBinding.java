/*
 * Binds one row of a collaborator list: a display picture, a verification badge card, a profile
 * badge, the member's name and nickname, and a divider. inflate creates the row and calls bind,
 * and bind resolves six children by id, throwing on the first one absent. The root is cast to
 * CustomLinearLayout, so the row layout must use that as its top element.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * The binding does not update or react to data; callers set text, images and visibility through
 * the fields.
 */
public final class ItemAddCollaboratorBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialCardView ivBlueTick;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomTextView tvMemberName;

  @NonNull
  public final CustomTextView tvMemberNickname;

  /**
   * Declared as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the references unchanged; bind is the intended source of these arguments.
   */
  public ItemAddCollaboratorBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialCardView ivBlueTick, @NonNull DisplayPictureView llDp,
      @NonNull BrandProfileBadgeView llProfileBadge, @NonNull CustomTextView tvMemberName,
      @NonNull CustomTextView tvMemberNickname, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivBlueTick = ivBlueTick;
    this.llDp = llDp;
    this.llProfileBadge = llProfileBadge;
    this.tvMemberName = tvMemberName;
    this.tvMemberNickname = tvMemberNickname;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching gives the row the parent's layout params.
   * addView runs only if attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemAddCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_collaborator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ivBlueTick, llDp, llProfileBadge, tvMemberName, tvMemberNickname and viewDivider in
   * that order, stopping at the first null.
   */
  @NonNull
  public static ItemAddCollaboratorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBlueTick;
      CustomMaterialCardView ivBlueTick = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueTick == null) {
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

      id = R.id.tvMemberName;
      CustomTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMemberNickname;
      CustomTextView tvMemberNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNickname == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // A successful bind returns a new holder each call; binding the same root twice gives two
      // holders pointing at the same views.
      return new ItemAddCollaboratorBinding((CustomLinearLayout) rootView, ivBlueTick, llDp,
          llProfileBadge, tvMemberName, tvMemberNickname, viewDivider);
    }
    // Names the first absent child; for a row lacking llDp the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
