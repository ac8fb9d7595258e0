/*
 * Binds the children of the include_draggable_question_view layout to typed final fields so
 * callers can use them without their own id lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind can also be called directly on a tree inflated elsewhere; it
 * resolves each required child and builds the instance through the constructor. The object holds
 * nothing but these references, and getRoot returns the top RelativeLayout, which
 * rlParentQuestionView also points to.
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
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.TextViewNoClipping;

public final class IncludeDraggableQuestionViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomImageView ivBottomAngle;

  @NonNull
  public final CustomImageView ivEditQuestion;

  @NonNull
  public final DisplayPictureView llOwnerDp;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomLinearLayout llQuestionBox;

  @NonNull
  public final CustomLinearLayout llQuestionOwner;

  /**
   * Same object as rootView: bind casts the root to RelativeLayout rather than searching for a
   * child, so both fields always refer to one view.
   */
  @NonNull
  public final RelativeLayout rlParentQuestionView;

  @NonNull
  public final TextViewNoClipping tvQuestion;

  @NonNull
  public final CustomTextView tvQuestionAskedBy;

  public IncludeDraggableQuestionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageView ivBottomAngle, @NonNull CustomImageView ivEditQuestion,
      @NonNull DisplayPictureView llOwnerDp, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomLinearLayout llQuestionBox, @NonNull CustomLinearLayout llQuestionOwner,
      @NonNull RelativeLayout rlParentQuestionView, @NonNull TextViewNoClipping tvQuestion,
      @NonNull CustomTextView tvQuestionAskedBy) {
    this.rootView = rootView;
    this.ivBottomAngle = ivBottomAngle;
    this.ivEditQuestion = ivEditQuestion;
    this.llOwnerDp = llOwnerDp;
    this.llProfileBadge = llProfileBadge;
    this.llQuestionBox = llQuestionBox;
    this.llQuestionOwner = llQuestionOwner;
    this.rlParentQuestionView = rlParentQuestionView;
    this.tvQuestion = tvQuestion;
    this.tvQuestionAskedBy = tvQuestionAskedBy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDraggableQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDraggableQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without adding the view. Adding happens only below, so parent must be non-null
    // whenever attachToParent is true, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.include_draggable_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDraggableQuestionViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each successful lookup leaves id holding the next id to try, and a break skips the return.
    // The code after the block therefore sees exactly the id that failed, and the order of these
    // lookups decides which name is reported when several views are missing.
    missingId: {
      id = R.id.ivBottomAngle;
      CustomImageView ivBottomAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomAngle == null) {
        break missingId;
      }

      id = R.id.ivEditQuestion;
      CustomImageView ivEditQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivEditQuestion == null) {
        break missingId;
      }

      id = R.id.llOwnerDp;
      DisplayPictureView llOwnerDp = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerDp == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.llQuestionBox;
      CustomLinearLayout llQuestionBox = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionBox == null) {
        break missingId;
      }

      id = R.id.llQuestionOwner;
      CustomLinearLayout llQuestionOwner = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionOwner == null) {
        break missingId;
      }

      // The root needs no lookup. If the layout's top view is not a RelativeLayout, this cast
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout rlParentQuestionView = (RelativeLayout) rootView;

      id = R.id.tvQuestion;
      TextViewNoClipping tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionAskedBy;
      CustomTextView tvQuestionAskedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAskedBy == null) {
        break missingId;
      }

      return new IncludeDraggableQuestionViewBinding((RelativeLayout) rootView, ivBottomAngle,
          ivEditQuestion, llOwnerDp, llProfileBadge, llQuestionBox, llQuestionOwner,
          rlParentQuestionView, tvQuestion, tvQuestionAskedBy);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/tvQuestion when that text view is absent, so the message names the child rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
