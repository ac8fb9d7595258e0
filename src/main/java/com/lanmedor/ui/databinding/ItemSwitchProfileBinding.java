/*
 * Binds the item_switch_profile layout, whose root is a RelativeLayout, to typed fields for the
 * profile picture, tick icon, badge, inner layout, user name and divider. inflate creates the view
 * tree and hands its root to bind, which finds each child by ID in field order. The holder is
 * constructed only if all children are present. The root is stored twice, as rootView and as
 * rlMain, so both fields name the same object. A missing child stops bind with a
 * NullPointerException naming the first ID that was not found.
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

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemSwitchProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DisplayPictureView ivProfilePic;

  @NonNull
  public final CustomImageView ivTick;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final RelativeLayout rlInner;

  /**
   * Same instance as rootView, taken from the root directly instead of by lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final CustomTextView tvUserName;

  /**
   * Typed as a plain View, so any view class is accepted under the divider ID.
   */
  @NonNull
  public final View viewDivider;

  public ItemSwitchProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull DisplayPictureView ivProfilePic, @NonNull CustomImageView ivTick,
      @NonNull BrandProfileBadgeView llProfileBadge, @NonNull RelativeLayout rlInner,
      @NonNull RelativeLayout rlMain, @NonNull CustomTextView tvUserName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivProfilePic = ivProfilePic;
    this.ivTick = ivTick;
    this.llProfileBadge = llProfileBadge;
    this.rlInner = rlInner;
    this.rlMain = rlMain;
    this.tvUserName = tvUserName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the item root. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_switch_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivProfilePic;
      DisplayPictureView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.ivTick;
      CustomImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.rlInner;
      RelativeLayout rlInner = ViewBindings.findChildViewById(rootView, id);
      if (rlInner == null) {
        break missingId;
      }

      // rlMain is the root itself, so there is no null check and id is left unchanged. A layout
      // whose root is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvUserName;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemSwitchProfileBinding((RelativeLayout) rootView, ivProfilePic, ivTick,
          llProfileBadge, rlInner, rlMain, tvUserName, viewDivider);
    }
    // Reached only through a break, with id holding the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
