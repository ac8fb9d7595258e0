/*
 * Binds the views of the item_notifications layout to final fields: single, multiple and square
 * picture views, a share card, a retry row and the notification text. inflate creates the tree and
 * hands its root to bind. bind resolves each child by id in a fixed order and either throws,
 * naming the first missing one, or passes all of them to the constructor. llMainNotification is
 * the root card itself, so it and rootView hold the same view.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.common.SquareDisplayPictureView;

public final class ItemNotificationsBinding implements ViewBinding {
  /**
   * Root card of the layout, returned by getRoot and also stored as llMainNotification.
   */
  @NonNull
  public final CustomCardView rootView;

  @NonNull
  public final AppCompatImageView ivNotiContent;

  @NonNull
  public final CustomImageView ivRetry;

  /**
   * Not a separate child: bind fills it with the root view.
   */
  @NonNull
  public final CustomCardView llMainNotification;

  @NonNull
  public final DisplayPictureView llMultiUser1;

  @NonNull
  public final DisplayPictureView llMultiUser2;

  @NonNull
  public final CustomMaterialCardView llNotiShare;

  @NonNull
  public final CustomLinearLayout llRetry;

  @NonNull
  public final SquareDisplayPictureView llSquareDp;

  @NonNull
  public final DisplayPictureView llUserDp;

  @NonNull
  public final RelativeLayout rlMultipleDp;

  @NonNull
  public final CustomTextView tvNotificationText;

  public ItemNotificationsBinding(@NonNull CustomCardView rootView,
      @NonNull AppCompatImageView ivNotiContent, @NonNull CustomImageView ivRetry,
      @NonNull CustomCardView llMainNotification, @NonNull DisplayPictureView llMultiUser1,
      @NonNull DisplayPictureView llMultiUser2, @NonNull CustomMaterialCardView llNotiShare,
      @NonNull CustomLinearLayout llRetry, @NonNull SquareDisplayPictureView llSquareDp,
      @NonNull DisplayPictureView llUserDp, @NonNull RelativeLayout rlMultipleDp,
      @NonNull CustomTextView tvNotificationText) {
    this.rootView = rootView;
    this.ivNotiContent = ivNotiContent;
    this.ivRetry = ivRetry;
    this.llMainNotification = llMainNotification;
    this.llMultiUser1 = llMultiUser1;
    this.llMultiUser2 = llMultiUser2;
    this.llNotiShare = llNotiShare;
    this.llRetry = llRetry;
    this.llSquareDp = llSquareDp;
    this.llUserDp = llUserDp;
    this.rlMultipleDp = rlMultipleDp;
    this.tvNotificationText = tvNotificationText;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When attachToParent is true, the
    // root is added to parent just after, with layout params already made from parent.
    View root = inflater.inflate(R.layout.item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labeled block is a single exit for all failures: every lookup stores its id first, so on
    // break id names the view that was absent. For example, with the two image views present and
    // llMultiUser1 absent, id is R.id.llMultiUser1.
    missingId: {
      id = R.id.ivNotiContent;
      AppCompatImageView ivNotiContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiContent == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      CustomImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, so the root is taken by cast.
      // This step leaves id as R.id.ivRetry, and since it never breaks, that value is never
      // reported.
      CustomCardView llMainNotification = (CustomCardView) rootView;

      id = R.id.llMultiUser1;
      DisplayPictureView llMultiUser1 = ViewBindings.findChildViewById(rootView, id);
      if (llMultiUser1 == null) {
        break missingId;
      }

      id = R.id.llMultiUser2;
      DisplayPictureView llMultiUser2 = ViewBindings.findChildViewById(rootView, id);
      if (llMultiUser2 == null) {
        break missingId;
      }

      id = R.id.llNotiShare;
      CustomMaterialCardView llNotiShare = ViewBindings.findChildViewById(rootView, id);
      if (llNotiShare == null) {
        break missingId;
      }

      id = R.id.llRetry;
      CustomLinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.llSquareDp;
      SquareDisplayPictureView llSquareDp = ViewBindings.findChildViewById(rootView, id);
      if (llSquareDp == null) {
        break missingId;
      }

      id = R.id.llUserDp;
      DisplayPictureView llUserDp = ViewBindings.findChildViewById(rootView, id);
      if (llUserDp == null) {
        break missingId;
      }

      id = R.id.rlMultipleDp;
      RelativeLayout rlMultipleDp = ViewBindings.findChildViewById(rootView, id);
      if (rlMultipleDp == null) {
        break missingId;
      }

      id = R.id.tvNotificationText;
      CustomTextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      // Requires the layout root to be a CustomCardView; both this cast and the earlier one throw
      // ClassCastException otherwise.
      return new ItemNotificationsBinding((CustomCardView) rootView, ivNotiContent, ivRetry,
          llMainNotification, llMultiUser1, llMultiUser2, llNotiShare, llRetry, llSquareDp,
          llUserDp, rlMultipleDp, tvNotificationText);
    }
    // getResourceName maps the int id to its full resource name, so the message names the view,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
