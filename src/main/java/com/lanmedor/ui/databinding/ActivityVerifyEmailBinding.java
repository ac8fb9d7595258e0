/*
 * Holds typed references to the views of the email-verification layout so callers can use them
 * without repeated lookups. The two inflate overloads both end in bind. A caller can also pass an
 * already inflated view tree straight to bind. bind looks up six child views by ID in a fixed
 * order and builds the binding only if each one is found. The root must be a CustomLinearLayout.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind finds each other field among the views
   * below it.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnOpenEmail;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomTextView tvDescEmailVerify;

  @NonNull
  public final CustomTextView tvLabelEmailResend;

  @NonNull
  public final CustomTextView tvResendEmail;

  @NonNull
  public final CustomTextView tvTimer;

  public ActivityVerifyEmailBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnOpenEmail, @NonNull CustomImageView ivBack,
      @NonNull CustomTextView tvDescEmailVerify, @NonNull CustomTextView tvLabelEmailResend,
      @NonNull CustomTextView tvResendEmail, @NonNull CustomTextView tvTimer) {
    this.rootView = rootView;
    this.btnOpenEmail = btnOpenEmail;
    this.ivBack = ivBack;
    this.tvDescEmailVerify = tvDescEmailVerify;
    this.tvLabelEmailResend = tvLabelEmailResend;
    this.tvResendEmail = tvResendEmail;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnOpenEmail;
      CustomMaterialButton btnOpenEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEmail == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvDescEmailVerify;
      CustomTextView tvDescEmailVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvDescEmailVerify == null) {
        break missingId;
      }

      id = R.id.tvLabelEmailResend;
      CustomTextView tvLabelEmailResend = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEmailResend == null) {
        break missingId;
      }

      id = R.id.tvResendEmail;
      CustomTextView tvResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvResendEmail == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      CustomTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ActivityVerifyEmailBinding((CustomLinearLayout) rootView, btnOpenEmail, ivBack,
          tvDescEmailVerify, tvLabelEmailResend, tvResendEmail, tvTimer);
    }
    // Reached only through a break. For example, if ivBack is absent, id still holds R.id.ivBack
    // and its resource name goes into the message, and tvDescEmailVerify and later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
