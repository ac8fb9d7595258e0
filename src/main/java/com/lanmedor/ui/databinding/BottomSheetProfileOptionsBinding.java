/*
 * Binds the bottom_sheet_profile_options layout, which holds two required child linear layouts,
 * llInviteFriend and llSettings. inflate produces the root and bind checks both children before
 * building the binding, throwing when either is missing. Unlike the other sheets, this binding has
 * no bottomSheet field.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

public final class BottomSheetProfileOptionsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomLinearLayout llInviteFriend;

  @NonNull
  public final CustomLinearLayout llSettings;

  public BottomSheetProfileOptionsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout llInviteFriend, @NonNull CustomLinearLayout llSettings) {
    this.rootView = rootView;
    this.llInviteFriend = llInviteFriend;
    this.llSettings = llSettings;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProfileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back unattached; addView below attaches it, and only when the caller
    // asks.
    View root = inflater.inflate(R.layout.bottom_sheet_profile_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfileOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llInviteFriend;
      CustomLinearLayout llInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (llInviteFriend == null) {
        break missingId;
      }

      id = R.id.llSettings;
      CustomLinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      // The root is cast to CustomLinearLayout here; a different root type fails with a
      // ClassCastException at this point.
      return new BottomSheetProfileOptionsBinding((CustomLinearLayout) rootView, llInviteFriend,
          llSettings);
    }
    // id still holds llInviteFriend or llSettings, whichever lookup failed, and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
