/*
 * Binds the activity_edit_email layout. bind looks up eleven child views by id in alphabetical
 * order and returns an instance that holds them in final fields, or throws a NullPointerException
 * naming the first id not found. Both inflate methods inflate the layout and hand its root to
 * bind, so every path yields either a complete binding or an exception.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCheckBox;
import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityEditEmailBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnContinue;

  @NonNull
  public final CustomCheckBox checkboxMarketing;

  @NonNull
  public final CustomMaterialCardView cvEmail;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomImageView ivClearText;

  /**
   * llBack is a plain LinearLayout, unlike llMarketing, which is a CustomLinearLayout. bind's
   * lookup must find a view of that type.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final CustomLinearLayout llMarketing;

  @NonNull
  public final CustomTextView tvEditEmailDesc;

  @NonNull
  public final CustomTextView tvEmailAlreadyVerified;

  @NonNull
  public final CustomTextView tvEmailError;

  @NonNull
  public final CustomTextView tvMarketing;

  /**
   * Arguments are stored in the order bind passes them, and this constructor makes no null checks
   * of its own.
   */
  public ActivityEditEmailBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnContinue, @NonNull CustomCheckBox checkboxMarketing,
      @NonNull CustomMaterialCardView cvEmail, @NonNull CustomEditText etEmail,
      @NonNull CustomImageView ivClearText, @NonNull LinearLayout llBack,
      @NonNull CustomLinearLayout llMarketing, @NonNull CustomTextView tvEditEmailDesc,
      @NonNull CustomTextView tvEmailAlreadyVerified, @NonNull CustomTextView tvEmailError,
      @NonNull CustomTextView tvMarketing) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkboxMarketing = checkboxMarketing;
    this.cvEmail = cvEmail;
    this.etEmail = etEmail;
    this.ivClearText = ivClearText;
    this.llBack = llBack;
    this.llMarketing = llMarketing;
    this.tvEditEmailDesc = tvEditEmailDesc;
    this.tvEmailAlreadyVerified = tvEmailAlreadyVerified;
    this.tvEmailError = tvEmailError;
    this.tvMarketing = tvMarketing;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own view and not parent. A non-null
    // parent only lends layout params, and addView below attaches when asked. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEmailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A missing view breaks out of this block with id still holding that view's id. For example,
    // if btnContinue and checkboxMarketing exist but cvEmail does not, the throw below reports
    // cvEmail, and etEmail and later views are never searched.
    missingId: {
      id = R.id.btnContinue;
      CustomMaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkboxMarketing;
      CustomCheckBox checkboxMarketing = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMarketing == null) {
        break missingId;
      }

      id = R.id.cvEmail;
      CustomMaterialCardView cvEmail = ViewBindings.findChildViewById(rootView, id);
      if (cvEmail == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      CustomImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.llBack;
      // The found view must be a LinearLayout or a subclass of it; otherwise the cast to the
      // declared type throws ClassCastException here.
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llMarketing;
      CustomLinearLayout llMarketing = ViewBindings.findChildViewById(rootView, id);
      if (llMarketing == null) {
        break missingId;
      }

      id = R.id.tvEditEmailDesc;
      CustomTextView tvEditEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditEmailDesc == null) {
        break missingId;
      }

      id = R.id.tvEmailAlreadyVerified;
      CustomTextView tvEmailAlreadyVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAlreadyVerified == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      CustomTextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvMarketing;
      CustomTextView tvMarketing = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketing == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root must be a CustomLinearLayout, or
      // this cast throws.
      return new ActivityEditEmailBinding((CustomLinearLayout) rootView, btnContinue,
          checkboxMarketing, cvEmail, etEmail, ivClearText, llBack, llMarketing, tvEditEmailDesc,
          tvEmailAlreadyVerified, tvEmailError, tvMarketing);
    }
    // Converts the id of the first absent view into its package:id/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
