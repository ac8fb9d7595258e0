/*
 * Holds typed references to the views of the activity_edit_phone layout. inflate creates the view
 * tree and calls bind, and bind finds each required id under the root before calling the
 * constructor. A lookup that returns null ends binding with a NullPointerException naming the
 * missing id, so a returned object always has every field filled.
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

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.core.ui.customview.countrypicker.CountryCodePicker;
import com.lanmedor.ui.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEditPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind obtains it by casting the view it was
   * given, not by an id lookup.
   */
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnContinue;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final CustomMaterialCardView cvPhone;

  @NonNull
  public final CustomEditText etMobileNo;

  @NonNull
  public final TextInputLayout etMobileNoLayout;

  @NonNull
  public final CustomImageView ivClearText;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final CustomLinearLayout llPhoneView;

  @NonNull
  public final CustomTextView tvEditPhoneDesc;

  @NonNull
  public final CustomTextView tvPhoneAlreadyVerified;

  @NonNull
  public final CustomTextView txtCountryCode;

  @NonNull
  public final CustomTextView txtInvalidPhoneError;

  /**
   * Stores the views without checking them, so a direct caller must pass the views that bind would
   * have found.
   */
  public ActivityEditPhoneBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnContinue, @NonNull CountryCodePicker codePicker,
      @NonNull CustomMaterialCardView cvPhone, @NonNull CustomEditText etMobileNo,
      @NonNull TextInputLayout etMobileNoLayout, @NonNull CustomImageView ivClearText,
      @NonNull LinearLayout llBack, @NonNull CustomLinearLayout llPhoneView,
      @NonNull CustomTextView tvEditPhoneDesc, @NonNull CustomTextView tvPhoneAlreadyVerified,
      @NonNull CustomTextView txtCountryCode, @NonNull CustomTextView txtInvalidPhoneError) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.codePicker = codePicker;
    this.cvPhone = cvPhone;
    this.etMobileNo = etMobileNo;
    this.etMobileNoLayout = etMobileNoLayout;
    this.ivClearText = ivClearText;
    this.llBack = llBack;
    this.llPhoneView = llPhoneView;
    this.tvEditPhoneDesc = tvEditPhoneDesc;
    this.tvPhoneAlreadyVerified = tvPhoneAlreadyVerified;
    this.txtCountryCode = txtCountryCode;
    this.txtInvalidPhoneError = txtInvalidPhoneError;
  }

  /**
   * Returns the same root that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, then binds.
   */
  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_edit_phone, parent, false);
    // Attaching needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the error path can name the view that was absent.
    int id;
    // Each null result breaks out of this block; only a full set of views reaches the return
    // inside it.
    missingId: {
      id = R.id.btnContinue;
      CustomMaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.codePicker;
      CountryCodePicker codePicker = ViewBindings.findChildViewById(rootView, id);
      if (codePicker == null) {
        break missingId;
      }

      id = R.id.cvPhone;
      CustomMaterialCardView cvPhone = ViewBindings.findChildViewById(rootView, id);
      if (cvPhone == null) {
        break missingId;
      }

      id = R.id.etMobileNo;
      CustomEditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      // The id resource is etMobileNo_layout while the field is etMobileNoLayout, so renaming
      // either one must keep this pairing.
      id = R.id.etMobileNo_layout;
      TextInputLayout etMobileNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNoLayout == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      CustomImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.llBack;
      // Typed as a plain LinearLayout, unlike the custom views around it, so the view with this id
      // only needs to be a LinearLayout or a subclass.
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llPhoneView;
      CustomLinearLayout llPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneView == null) {
        break missingId;
      }

      id = R.id.tvEditPhoneDesc;
      CustomTextView tvEditPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tvPhoneAlreadyVerified;
      CustomTextView tvPhoneAlreadyVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAlreadyVerified == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      CustomTextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtInvalidPhoneError;
      CustomTextView txtInvalidPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidPhoneError == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // CustomLinearLayout. Every other argument is non-null here because each null case broke out
      // above.
      return new ActivityEditPhoneBinding((CustomLinearLayout) rootView, btnContinue, codePicker,
          cvPhone, etMobileNo, etMobileNoLayout, ivClearText, llBack, llPhoneView, tvEditPhoneDesc,
          tvPhoneAlreadyVerified, txtCountryCode, txtInvalidPhoneError);
    }
    // Runs only after a break. For example, if txtCountryCode were absent, id would be
    // R.id.txtCountryCode and the message would end with its full resource name, of the form
    // package:id/txtCountryCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
