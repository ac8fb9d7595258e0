/*
 * Binds the layout_community_setup_progress layout to typed fields for its check icon, circular
 * step bar, next-step title and title. inflate creates the layout and passes the root to bind,
 * which resolves the children by ID in field order. bind builds the holder only if every child
 * exists. layoutStepUpProgress is not looked up, because it is the same object as rootView. A
 * missing child ends bind with a NullPointerException that names the first ID not found.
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
import com.lanmedor.ui.ui.customview.CustomCircularStepBar;

public final class LayoutCommunitySetupProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView checkIcon;

  @NonNull
  public final CustomCircularStepBar circleProgress;

  /**
   * Same instance as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout layoutStepUpProgress;

  @NonNull
  public final CustomTextView nextStepTitle;

  @NonNull
  public final CustomTextView title;

  public LayoutCommunitySetupProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView checkIcon, @NonNull CustomCircularStepBar circleProgress,
      @NonNull ConstraintLayout layoutStepUpProgress, @NonNull CustomTextView nextStepTitle,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.circleProgress = circleProgress;
    this.layoutStepUpProgress = layoutStepUpProgress;
    this.nextStepTitle = nextStepTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunitySetupProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunitySetupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The separate addView keeps the returned
    // view as the item root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_community_setup_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunitySetupProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, the error path can resolve the missing
    // view's resource name. The root cast before nextStepTitle involves no ID, so it never causes
    // a break.
    missingId: {
      id = R.id.check_icon;
      CustomImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      CustomCircularStepBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      // The root view itself is the step-up progress layout.
      ConstraintLayout layoutStepUpProgress = (ConstraintLayout) rootView;

      id = R.id.nextStepTitle;
      CustomTextView nextStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTitle == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCommunitySetupProgressBinding((ConstraintLayout) rootView, checkIcon,
          circleProgress, layoutStepUpProgress, nextStepTitle, title);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
