/*
 * Holds typed references to the views of the item_loop_requestor layout, so callers reach them
 * without repeated id lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up each child by id and throws a named exception if any is absent; otherwise it
 * builds the binding through the constructor. All fields are final and set once, so an instance
 * always reflects one inflated view tree.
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
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemLoopRequestorBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object getRoot returns; every other field is a view
   * found beneath it.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialCardView cvReject;

  @NonNull
  public final CustomImageView ivApprove;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomLinearLayout llReject;

  @NonNull
  public final CustomTextView tvMemberBio;

  @NonNull
  public final CustomTextView tvMemberName;

  @NonNull
  public final CustomTextView tvMemberNickname;

  /**
   * Stores the views exactly as given; bind is the usual caller, and it has already checked that
   * each one is present.
   */
  public ItemLoopRequestorBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialCardView cvReject, @NonNull CustomImageView ivApprove,
      @NonNull DisplayPictureView llDp, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomLinearLayout llReject, @NonNull CustomTextView tvMemberBio,
      @NonNull CustomTextView tvMemberName, @NonNull CustomTextView tvMemberNickname) {
    this.rootView = rootView;
    this.cvReject = cvReject;
    this.ivApprove = ivApprove;
    this.llDp = llDp;
    this.llProfileBadge = llProfileBadge;
    this.llReject = llReject;
    this.tvMemberBio = tvMemberBio;
    this.tvMemberName = tvMemberName;
    this.tvMemberNickname = tvMemberNickname;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoopRequestorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must attach
    // or size it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoopRequestorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so it uses parent only to build layout params
    // and returns the layout root rather than the parent. The root is then added by hand just
    // below.
    View root = inflater.inflate(R.layout.item_loop_requestor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoopRequestorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id on the
    // first view not found, in this order. For example, with cvReject present but ivApprove
    // absent, id ends as R.id.ivApprove.
    missingId: {
      id = R.id.cvReject;
      CustomMaterialCardView cvReject = ViewBindings.findChildViewById(rootView, id);
      if (cvReject == null) {
        break missingId;
      }

      id = R.id.ivApprove;
      CustomImageView ivApprove = ViewBindings.findChildViewById(rootView, id);
      if (ivApprove == null) {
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

      id = R.id.llReject;
      CustomLinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.tvMemberBio;
      CustomTextView tvMemberBio = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberBio == null) {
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

      // The cast assumes the layout's root is a CustomLinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemLoopRequestorBinding((CustomLinearLayout) rootView, cvReject, ivApprove, llDp,
          llProfileBadge, llReject, tvMemberBio, tvMemberName, tvMemberNickname);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
