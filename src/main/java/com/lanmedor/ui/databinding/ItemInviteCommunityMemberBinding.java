/*
 * Binds the item_invite_community_member layout, which has a linear-layout root and a single
 * required text view. inflate builds the tree and calls bind. bind finds that text view by id and
 * throws, naming the id, if it is absent.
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
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemInviteCommunityMemberBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView tvInviteMemberText;

  public ItemInviteCommunityMemberBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView tvInviteMemberText) {
    this.rootView = rootView;
    this.tvInviteMemberText = tvInviteMemberText;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteCommunityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view. It is added to parent afterwards only when
   * attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static ItemInviteCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invite_community_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteCommunityMemberBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has only one exit, so a break always means
    // tvInviteMemberText is missing from the inflated tree.
    missingId: {
      id = R.id.tvInviteMemberText;
      CustomTextView tvInviteMemberText = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMemberText == null) {
        break missingId;
      }

      // The root is cast to CustomLinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ItemInviteCommunityMemberBinding((CustomLinearLayout) rootView, tvInviteMemberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
