/*
 * Binds the views of the bottom_sheet_select_profile layout into one immutable holder. The two
 * inflate methods create the view tree and pass it to bind, while bind alone can wrap a tree
 * inflated elsewhere. bind performs one lookup per child in a fixed order and either returns a
 * fully populated object or throws, so no field is null on a returned instance.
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
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class BottomSheetSelectProfileBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by a child lookup.
   */
  @NonNull
  public final CustomLinearLayout bottomSheet;

  @NonNull
  public final CustomMaterialCardView cvContinue;

  @NonNull
  public final CustomMaterialCardView cvDifferentAccount;

  /**
   * Typed as DisplayPictureView, so the view with ID llDp must be of that class, or the assignment
   * from findChildViewById fails at runtime with a ClassCastException.
   */
  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final CustomTextView tvContinueText;

  @NonNull
  public final CustomTextView tvPhone;

  public BottomSheetSelectProfileBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout bottomSheet, @NonNull CustomMaterialCardView cvContinue,
      @NonNull CustomMaterialCardView cvDifferentAccount, @NonNull DisplayPictureView llDp,
      @NonNull CustomTextView tvContinueText, @NonNull CustomTextView tvPhone) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cvContinue = cvContinue;
    this.cvDifferentAccount = cvDifferentAccount;
    this.llDp = llDp;
    this.tvContinueText = tvContinueText;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout parameters, and adds the root
   * itself when attachToParent is set; that branch needs a non-null parent.
   */
  @NonNull
  public static BottomSheetSelectProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      final CustomLinearLayout bottomSheet = (CustomLinearLayout) rootView;

      id = R.id.cvContinue;
      CustomMaterialCardView cvContinue = ViewBindings.findChildViewById(rootView, id);
      if (cvContinue == null) {
        break missingId;
      }

      id = R.id.cvDifferentAccount;
      CustomMaterialCardView cvDifferentAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvDifferentAccount == null) {
        break missingId;
      }

      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.tvContinueText;
      CustomTextView tvContinueText = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new BottomSheetSelectProfileBinding((CustomLinearLayout) rootView, bottomSheet,
          cvContinue, cvDifferentAccount, llDp, tvContinueText, tvPhone);
    }
    // id still holds the last lookup attempted, so if cvContinue and cvDifferentAccount resolve
    // but llDp does not, the exception names the llDp entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
