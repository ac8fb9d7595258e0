/*
 * Keeps typed references to the views of a layout built around a PinView (otpView), with header
 * and sub-header texts, a timer text, an error text and a verify button. The inflate overloads
 * create the layout and hand its root to bind. bind fetches eleven child views by ID in
 * declaration order and passes them, with the root, to the constructor. A binding is returned only
 * when every lookup succeeds. Otherwise bind stops at the first gap and throws with that view's
 * resource name.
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

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.core.ui.customview.PinView;
import com.lanmedor.ui.R;

public final class ActivityVerifyEmailPhoneBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnVerify;

  @NonNull
  public final CircleImageView ivGenuinLogo;

  /**
   * Declared as the framework LinearLayout, so only that API is reachable through this field
   * without a cast.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PinView otpView;

  @NonNull
  public final CustomTextView tvEmailPhone;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final CustomTextView tvOTPTimer;

  @NonNull
  public final CustomTextView tvSubHeader;

  @NonNull
  public final CustomTextView txtDidntConnect;

  @NonNull
  public final CustomTextView txtInvalidOtpError;

  /**
   * Typed as plain View, so callers get base View methods only unless they cast.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Stores each reference as given, without checks. bind is the path that ensures all are non-null
   * and come from one view tree.
   */
  public ActivityVerifyEmailPhoneBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnVerify, @NonNull CircleImageView ivGenuinLogo,
      @NonNull LinearLayout llBack, @NonNull PinView otpView, @NonNull CustomTextView tvEmailPhone,
      @NonNull CustomTextView tvHeader, @NonNull CustomTextView tvOTPTimer,
      @NonNull CustomTextView tvSubHeader, @NonNull CustomTextView txtDidntConnect,
      @NonNull CustomTextView txtInvalidOtpError, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.ivGenuinLogo = ivGenuinLogo;
    this.llBack = llBack;
    this.otpView = otpView;
    this.tvEmailPhone = tvEmailPhone;
    this.tvHeader = tvHeader;
    this.tvOTPTimer = tvOTPTimer;
    this.tvSubHeader = tvSubHeader;
    this.txtDidntConnect = txtDidntConnect;
    this.txtInvalidOtpError = txtInvalidOtpError;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root, while false defers
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_verify_email_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailPhoneBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it identifies exactly which view
    // was missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the error reports the
      // first one here. For example, with both tvHeader and viewHeader absent, the message names
      // tvHeader.
      id = R.id.btnVerify;
      CustomMaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.ivGenuinLogo;
      CircleImageView ivGenuinLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGenuinLogo == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.otpView;
      // The typed local forces a cast of the found view, so a view of another class at this ID
      // fails with ClassCastException rather than a null check.
      PinView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvEmailPhone;
      CustomTextView tvEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPhone == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvOTPTimer;
      CustomTextView tvOTPTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvOTPTimer == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      CustomTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.txtDidntConnect;
      CustomTextView txtDidntConnect = ViewBindings.findChildViewById(rootView, id);
      if (txtDidntConnect == null) {
        break missingId;
      }

      id = R.id.txtInvalidOtpError;
      CustomTextView txtInvalidOtpError = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidOtpError == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CustomLinearLayout. Any other root type fails
      // here with ClassCastException even after every child was found.
      return new ActivityVerifyEmailPhoneBinding((CustomLinearLayout) rootView, btnVerify,
          ivGenuinLogo, llBack, otpView, tvEmailPhone, tvHeader, tvOTPTimer, tvSubHeader,
          txtDidntConnect, txtInvalidOtpError, viewHeader);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
