/*
 * Binds the display-picture layout: a CustomLinearLayout root containing a DisplayPictureView and
 * a RelativeLayout. bind finds both children by id in a fixed order and throws naming the first
 * one missing. The root itself is also exposed as llDpView. inflate just creates the layout and
 * passes its root to bind.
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

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

public final class ActivityDisplayPictureBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final DisplayPictureView llDp;

  /**
   * Refers to the root view itself, the same object as rootView.
   */
  @NonNull
  public final CustomLinearLayout llDpView;

  @NonNull
  public final RelativeLayout rlProfilePicView;

  public ActivityDisplayPictureBinding(@NonNull CustomLinearLayout rootView,
      @NonNull DisplayPictureView llDp, @NonNull CustomLinearLayout llDpView,
      @NonNull RelativeLayout rlProfilePicView) {
    this.rootView = rootView;
    this.llDp = llDp;
    this.llDpView = llDpView;
    this.rlProfilePicView = rlProfilePicView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_display_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayPictureBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found when the block is left early.
    int id;
    // llDp is checked before rlProfilePicView, so if both are missing the exception names llDp.
    missingId: {
      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.rlProfilePicView;
      RelativeLayout rlProfilePicView = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilePicView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root's own reference
      // comes from a cast; it throws ClassCastException if the root is another type.
      CustomLinearLayout llDpView = (CustomLinearLayout) rootView;

      return new ActivityDisplayPictureBinding((CustomLinearLayout) rootView, llDp, llDpView,
          rlProfilePicView);
    }
    // Reached only after a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
