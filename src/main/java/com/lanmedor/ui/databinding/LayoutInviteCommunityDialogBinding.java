/*
 * Wraps the invite-community dialog layout so callers reach its join button, two picture views and
 * two text views as typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind finds each required child by resource ID in a fixed order and builds the binding only
 * when all five exist. Callers can either inflate through this class or pass an already inflated
 * root to bind.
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
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class LayoutInviteCommunityDialogBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnJoin;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final DisplayPictureView llUserDp;

  @NonNull
  public final CustomTextView tvInviteText;

  @NonNull
  public final CustomTextView tvNotNow;

  /**
   * Stores the given views as they are, without checking that they belong to the same layout; bind
   * is the path that verifies every child exists before calling this.
   */
  public LayoutInviteCommunityDialogBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnJoin, @NonNull DisplayPictureView llCommunityDp,
      @NonNull DisplayPictureView llUserDp, @NonNull CustomTextView tvInviteText,
      @NonNull CustomTextView tvNotNow) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.llCommunityDp = llCommunityDp;
    this.llUserDp = llUserDp;
    this.tvInviteText = tvInviteText;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteCommunityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteCommunityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives this layout's own root rather than
    // the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_invite_community_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteCommunityDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the child currently being looked up, so after a break it names the first one
    // that was missing.
    int id;
    // Each lookup that finds nothing breaks out of this labeled block, skipping the constructor
    // and falling through to the error below; the order of checks decides which view is reported
    // when several are absent.
    missingId: {
      id = R.id.btnJoin;
      CustomMaterialButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.llCommunityDp;
      DisplayPictureView llCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityDp == null) {
        break missingId;
      }

      id = R.id.llUserDp;
      DisplayPictureView llUserDp = ViewBindings.findChildViewById(rootView, id);
      if (llUserDp == null) {
        break missingId;
      }

      id = R.id.tvInviteText;
      CustomTextView tvInviteText = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteText == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      CustomTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      // All five children were found; the cast throws ClassCastException if the inflated root is
      // not a CustomLinearLayout.
      return new LayoutInviteCommunityDialogBinding((CustomLinearLayout) rootView, btnJoin,
          llCommunityDp, llUserDp, tvInviteText, tvNotNow);
    }
    // Turns the numeric ID into its resource name for the message; for example, if only tvNotNow
    // is absent, id still holds R.id.tvNotNow and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
