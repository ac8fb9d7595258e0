/*
 * Binds the notification-settings layout, rooted in a CustomLinearLayout, holding three
 * SwitchCompat toggles, a ShimmerFrameLayout from the Facebook Shimmer library, and four other
 * children as final fields. inflate produces the layout's top view and passes it to bind. bind
 * finds all eight children by ID in a fixed order and only then constructs the binding. The first
 * ID not found ends the search with a NullPointerException carrying its resource name, so no
 * partly filled instance is ever returned.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivitySettingsNotificationsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final SwitchCompat activitySettingSwitchDeleteConvAlarm;

  @NonNull
  public final SwitchCompat activitySettingSwitchMsgReceived;

  @NonNull
  public final SwitchCompat activitySettingSwitchMsgRt;

  /**
   * Uses the same ID resource as the account-settings binding's field. Each bind searches only
   * under its own root, so the two layouts resolve it separately.
   */
  @NonNull
  public final CustomImageView ivAccountClose;

  @NonNull
  public final CustomImageView ivInterestsNext;

  @NonNull
  public final CustomLinearLayout llInterests;

  @NonNull
  public final ShimmerFrameLayout shimmerInterests;

  @NonNull
  public final CustomTextView tvInterestsSelected;

  /**
   * Stores the views unchecked. Only bind ensures they are non-null children of this layout.
   */
  public ActivitySettingsNotificationsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull SwitchCompat activitySettingSwitchDeleteConvAlarm,
      @NonNull SwitchCompat activitySettingSwitchMsgReceived,
      @NonNull SwitchCompat activitySettingSwitchMsgRt, @NonNull CustomImageView ivAccountClose,
      @NonNull CustomImageView ivInterestsNext, @NonNull CustomLinearLayout llInterests,
      @NonNull ShimmerFrameLayout shimmerInterests, @NonNull CustomTextView tvInterestsSelected) {
    this.rootView = rootView;
    this.activitySettingSwitchDeleteConvAlarm = activitySettingSwitchDeleteConvAlarm;
    this.activitySettingSwitchMsgReceived = activitySettingSwitchMsgReceived;
    this.activitySettingSwitchMsgRt = activitySettingSwitchMsgRt;
    this.ivAccountClose = ivAccountClose;
    this.ivInterestsNext = ivInterestsNext;
    this.llInterests = llInterests;
    this.shimmerInterests = shimmerInterests;
    this.tvInterestsSelected = tvInterestsSelected;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because attaching through the inflater would return the parent, not this
    // layout's root, and bind's cast needs the root.
    View root = inflater.inflate(R.layout.activity_settings_notifications, parent, false);
    // Needs a non-null parent when true. A later failure in bind leaves root already added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // The three switch IDs use snake_case resource names with camelCase field names; the other
      // IDs match their fields as written.
      id = R.id.activity_setting_switch_delete_conv_alarm;
      SwitchCompat activitySettingSwitchDeleteConvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingSwitchDeleteConvAlarm == null) {
        break missingId;
      }

      id = R.id.activity_setting_switch_msg_received;
      SwitchCompat activitySettingSwitchMsgReceived = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingSwitchMsgReceived == null) {
        break missingId;
      }

      id = R.id.activity_setting_switch_msg_rt;
      SwitchCompat activitySettingSwitchMsgRt = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingSwitchMsgRt == null) {
        break missingId;
      }

      id = R.id.ivAccountClose;
      CustomImageView ivAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountClose == null) {
        break missingId;
      }

      id = R.id.ivInterestsNext;
      CustomImageView ivInterestsNext = ViewBindings.findChildViewById(rootView, id);
      if (ivInterestsNext == null) {
        break missingId;
      }

      id = R.id.llInterests;
      CustomLinearLayout llInterests = ViewBindings.findChildViewById(rootView, id);
      if (llInterests == null) {
        break missingId;
      }

      id = R.id.shimmerInterests;
      ShimmerFrameLayout shimmerInterests = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInterests == null) {
        break missingId;
      }

      id = R.id.tvInterestsSelected;
      CustomTextView tvInterestsSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestsSelected == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CustomLinearLayout.
      return new ActivitySettingsNotificationsBinding((CustomLinearLayout) rootView,
          activitySettingSwitchDeleteConvAlarm, activitySettingSwitchMsgReceived,
          activitySettingSwitchMsgRt, ivAccountClose, ivInterestsNext, llInterests, shimmerInterests,
          tvInterestsSelected);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
