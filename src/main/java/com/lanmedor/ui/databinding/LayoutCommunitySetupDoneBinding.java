/*
 * Provides typed references to the check icon, step number and title views of the
 * layout_community_setup_done layout, whose root is a ConstraintLayout. inflate builds the layout
 * and hands its root to bind. bind resolves the three children by ID in order and fails with a
 * NullPointerException naming the first missing one.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class LayoutCommunitySetupDoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found through R.id.check_icon. The fields are camel-case forms of the layout IDs, so renaming
   * an ID in the layout means editing the matching lookup in bind.
   */
  @NonNull
  public final CustomImageView checkIcon;

  @NonNull
  public final CustomTextView stepNo;

  @NonNull
  public final CustomTextView title;

  public LayoutCommunitySetupDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView checkIcon, @NonNull CustomTextView stepNo,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.stepNo = stepNo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunitySetupDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunitySetupDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. Inflating with attachToRoot false keeps
    // the item root as the returned view.
    View root = inflater.inflate(R.layout.layout_community_setup_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunitySetupDoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_icon;
      CustomImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.step_no;
      CustomTextView stepNo = ViewBindings.findChildViewById(rootView, id);
      if (stepNo == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded. The cast fails if the layout root is not a
      // ConstraintLayout.
      return new LayoutCommunitySetupDoneBinding((ConstraintLayout) rootView, checkIcon, stepNo,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
