/*
 * Binds the activity_edit_full_name layout to six typed child views plus its CustomLinearLayout
 * root. The inflate methods produce the root and pass it to bind. bind looks up the views in field
 * order and either builds the binding or throws a NullPointerException naming the first one
 * missing.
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

public final class ActivityEditFullNameBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomEditText etText;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivCancel;

  @NonNull
  public final CustomMaterialCardView llFullName;

  @NonNull
  public final CustomTextView tvDone;

  @NonNull
  public final CustomTextView tvError;

  /**
   * Stores references without checking them; bind checks each child for null before calling this.
   */
  public ActivityEditFullNameBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etText, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivCancel, @NonNull CustomMaterialCardView llFullName,
      @NonNull CustomTextView tvDone, @NonNull CustomTextView tvError) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.llFullName = llFullName;
    this.tvDone = tvDone;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFullNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFullNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own view. Attaching happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_full_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFullNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // For example, if etText and ivBack exist but ivCancel does not, id is R.id.ivCancel at the
    // break, llFullName and the later views are never searched, and the message names ivCancel.
    missingId: {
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

      id = R.id.llFullName;
      CustomMaterialCardView llFullName = ViewBindings.findChildViewById(rootView, id);
      if (llFullName == null) {
        break missingId;
      }

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvError;
      CustomTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. A root that is not a CustomLinearLayout
      // fails at this cast.
      return new ActivityEditFullNameBinding((CustomLinearLayout) rootView, etText, ivBack, ivCancel,
          llFullName, tvDone, tvError);
    }
    // Builds the message from the full package:id/entry name of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
