/*
 * Binds a row that holds a single text view for inviting members. inflate builds the row and calls
 * bind, which finds that one child and casts the root to CustomLinearLayout.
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

public final class ItemAddModeratorsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView tvInviteMemberText;

  public ItemAddModeratorsBinding(@NonNull CustomLinearLayout rootView,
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
  public static ItemAddModeratorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the parent only shapes layout params. Attaching happens through
   * addView and needs a non-null parent when requested.
   */
  @NonNull
  public static ItemAddModeratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_moderators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup happens, so a failure here can only name tvInviteMemberText.
   */
  @NonNull
  public static ItemAddModeratorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvInviteMemberText;
      CustomTextView tvInviteMemberText = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMemberText == null) {
        break missingId;
      }

      // ClassCastException if the root is not a CustomLinearLayout.
      return new ItemAddModeratorsBinding((CustomLinearLayout) rootView, tvInviteMemberText);
    }
    // Builds the exception message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
