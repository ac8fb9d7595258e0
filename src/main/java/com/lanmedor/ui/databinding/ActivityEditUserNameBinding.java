/*
 * Holds typed references to the views of the activity_edit_user_name layout: a root
 * CustomLinearLayout containing a card, a single text field, three icons and four labels, two of
 * which are for validation success and failure. Instances come from bind, called either directly
 * or through inflate, which inflates the layout first. bind throws a NullPointerException naming
 * the first of the nine children it cannot find. The references are final and stay fixed for the
 * life of the object.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityEditUserNameBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialCardView cardUserName;

  @NonNull
  public final CustomEditText etText;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivCancel;

  @NonNull
  public final CustomImageView ivTick;

  @NonNull
  public final CustomTextView tvDone;

  @NonNull
  public final CustomTextView tvHintText;

  /**
   * Both validation labels are bound here together; this class sets neither one's text nor its
   * visibility.
   */
  @NonNull
  public final CustomTextView tvValidationFailureMsg;

  @NonNull
  public final CustomTextView tvValidationSuccessMsg;

  /**
   * Assigns the references unchecked; bind is where each one is verified to be non-null.
   */
  public ActivityEditUserNameBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialCardView cardUserName, @NonNull CustomEditText etText,
      @NonNull CustomImageView ivBack, @NonNull CustomImageView ivCancel,
      @NonNull CustomImageView ivTick, @NonNull CustomTextView tvDone,
      @NonNull CustomTextView tvHintText, @NonNull CustomTextView tvValidationFailureMsg,
      @NonNull CustomTextView tvValidationSuccessMsg) {
    this.rootView = rootView;
    this.cardUserName = cardUserName;
    this.etText = etText;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivTick = ivTick;
    this.tvDone = tvDone;
    this.tvHintText = tvHintText;
    this.tvValidationFailureMsg = tvValidationFailureMsg;
    this.tvValidationSuccessMsg = tvValidationSuccessMsg;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below only when asked, so the view handed to bind is the
    // layout's root and never the parent.
    View root = inflater.inflate(R.layout.activity_edit_user_name, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If cardUserName and etText were both absent, the thrown message
    // would name only cardUserName.
    missingId: {
      id = R.id.cardUserName;
      CustomMaterialCardView cardUserName = ViewBindings.findChildViewById(rootView, id);
      if (cardUserName == null) {
        break missingId;
      }

      id = R.id.etText;
      CustomEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      CustomImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivTick;
      CustomImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvHintText;
      CustomTextView tvHintText = ViewBindings.findChildViewById(rootView, id);
      if (tvHintText == null) {
        break missingId;
      }

      id = R.id.tvValidationFailureMsg;
      CustomTextView tvValidationFailureMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationFailureMsg == null) {
        break missingId;
      }

      id = R.id.tvValidationSuccessMsg;
      CustomTextView tvValidationSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationSuccessMsg == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CustomLinearLayout, even when all nine children
      // were found.
      return new ActivityEditUserNameBinding((CustomLinearLayout) rootView, cardUserName, etText,
          ivBack, ivCancel, ivTick, tvDone, tvHintText, tvValidationFailureMsg,
          tvValidationSuccessMsg);
    }
    // Gives the full resource name; for example, the message ends in :id/tvDone when that label is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
