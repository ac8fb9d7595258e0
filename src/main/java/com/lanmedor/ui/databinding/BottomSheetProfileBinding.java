/*
 * Binds the bottom_sheet_profile layout, giving typed access to its close control, member picture,
 * badge, labels and text fields. Child views come in four types: CustomLinearLayout,
 * DisplayPictureView, BrandProfileBadgeView, RelativeLayout and CustomTextView. inflate creates
 * the tree and hands its root to bind, which finds each child by id in a fixed order and builds
 * the binding only when all are present. If any is missing, bind stops at the first gap and
 * throws, naming that view's resource.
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
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class BottomSheetProfileBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Not a child view: bind casts rootView into this field, so bottomSheet and rootView are one
   * object.
   */
  @NonNull
  public final CustomLinearLayout bottomSheet;

  @NonNull
  public final CustomLinearLayout llClose;

  /**
   * Typed as DisplayPictureView, not a linear layout, whatever the ll prefix suggests. The lookup
   * in bind returns that type, so the view with this id must be one.
   */
  @NonNull
  public final DisplayPictureView llMemberDp;

  @NonNull
  public final CustomLinearLayout llMiddle;

  /**
   * Also not a linear layout, despite the prefix: bind expects a BrandProfileBadgeView at this id.
   */
  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  /**
   * A plain platform RelativeLayout, the only child here that is not a type from the app's own
   * view packages.
   */
  @NonNull
  public final RelativeLayout rlMemberProfilePicView;

  @NonNull
  public final CustomTextView tvAddParticipant;

  @NonNull
  public final CustomTextView tvBlackLabel;

  @NonNull
  public final CustomTextView tvBlueLabel;

  @NonNull
  public final CustomTextView tvMemberBio;

  @NonNull
  public final CustomTextView tvMemberName;

  @NonNull
  public final CustomTextView tvMemberUserName;

  @NonNull
  public final CustomTextView tvRedLabel;

  /**
   * Takes the views already found and keeps them unchanged. Building a binding directly skips the
   * presence checks that bind performs.
   */
  public BottomSheetProfileBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout bottomSheet, @NonNull CustomLinearLayout llClose,
      @NonNull DisplayPictureView llMemberDp, @NonNull CustomLinearLayout llMiddle,
      @NonNull BrandProfileBadgeView llProfileBadge, @NonNull RelativeLayout rlMemberProfilePicView,
      @NonNull CustomTextView tvAddParticipant, @NonNull CustomTextView tvBlackLabel,
      @NonNull CustomTextView tvBlueLabel, @NonNull CustomTextView tvMemberBio,
      @NonNull CustomTextView tvMemberName, @NonNull CustomTextView tvMemberUserName,
      @NonNull CustomTextView tvRedLabel) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.llClose = llClose;
    this.llMemberDp = llMemberDp;
    this.llMiddle = llMiddle;
    this.llProfileBadge = llProfileBadge;
    this.rlMemberProfilePicView = rlMemberProfilePicView;
    this.tvAddParticipant = tvAddParticipant;
    this.tvBlackLabel = tvBlackLabel;
    this.tvBlueLabel = tvBlueLabel;
    this.tvMemberBio = tvMemberBio;
    this.tvMemberName = tvMemberName;
    this.tvMemberUserName = tvMemberUserName;
    this.tvRedLabel = tvRedLabel;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root view, which is the view bind
    // expects to receive.
    View root = inflater.inflate(R.layout.bottom_sheet_profile, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as bottomSheet. A root of any other type fails this cast with a
      // ClassCastException.
      CustomLinearLayout bottomSheet = (CustomLinearLayout) rootView;

      id = R.id.llClose;
      CustomLinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llMemberDp;
      // findChildViewById returns whatever view carries this id, with its type taken from the
      // variable. A view of another type at this id causes a ClassCastException, not a null
      // result.
      DisplayPictureView llMemberDp = ViewBindings.findChildViewById(rootView, id);
      if (llMemberDp == null) {
        break missingId;
      }

      id = R.id.llMiddle;
      CustomLinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.rlMemberProfilePicView;
      RelativeLayout rlMemberProfilePicView = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberProfilePicView == null) {
        break missingId;
      }

      id = R.id.tvAddParticipant;
      CustomTextView tvAddParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvAddParticipant == null) {
        break missingId;
      }

      id = R.id.tvBlackLabel;
      CustomTextView tvBlackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackLabel == null) {
        break missingId;
      }

      id = R.id.tvBlueLabel;
      CustomTextView tvBlueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueLabel == null) {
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

      id = R.id.tvMemberUserName;
      CustomTextView tvMemberUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberUserName == null) {
        break missingId;
      }

      id = R.id.tvRedLabel;
      CustomTextView tvRedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRedLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so every field passed here is
      // non-null.
      return new BottomSheetProfileBinding((CustomLinearLayout) rootView, bottomSheet, llClose,
          llMemberDp, llMiddle, llProfileBadge, rlMemberProfilePicView, tvAddParticipant,
          tvBlackLabel, tvBlueLabel, tvMemberBio, tvMemberName, tvMemberUserName, tvRedLabel);
    }
    // For example, if tvMemberBio is absent, id is R.id.tvMemberBio at this point, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught, so the failure reaches the caller of bind or inflate, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
