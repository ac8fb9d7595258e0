/*
 * Binds the activity_add_via_phone_number layout, whose root is a CustomLinearLayout, to eight
 * typed child fields. Callers inflate through inflate, which produces a detached tree, optionally
 * adds it to a parent, and hands it to bind. bind finds each child by id in a fixed order and
 * builds the object only if none is missing. Otherwise it throws with the name of the first id not
 * found.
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
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.core.ui.customview.countrypicker.CountryCodePicker;
import com.lanmedor.ui.R;

public final class ActivityAddViaPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnAddParticipant;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final CustomMaterialCardView cvPhone;

  @NonNull
  public final CustomEditText etMobileNo;

  @NonNull
  public final CustomLinearLayout llPhoneNoClose;

  @NonNull
  public final CustomTextView tvAlreadyAdded;

  @NonNull
  public final CustomTextView tvCountryCode;

  @NonNull
  public final CustomTextView tvInvalidPhone;

  /**
   * Does no validation. bind is what ensures each argument refers to a view that exists.
   */
  public ActivityAddViaPhoneNumberBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnAddParticipant, @NonNull CountryCodePicker codePicker,
      @NonNull CustomMaterialCardView cvPhone, @NonNull CustomEditText etMobileNo,
      @NonNull CustomLinearLayout llPhoneNoClose, @NonNull CustomTextView tvAlreadyAdded,
      @NonNull CustomTextView tvCountryCode, @NonNull CustomTextView tvInvalidPhone) {
    this.rootView = rootView;
    this.btnAddParticipant = btnAddParticipant;
    this.codePicker = codePicker;
    this.cvPhone = cvPhone;
    this.etMobileNo = etMobileNo;
    this.llPhoneNoClose = llPhoneNoClose;
    this.tvAlreadyAdded = tvAlreadyAdded;
    this.tvCountryCode = tvCountryCode;
    this.tvInvalidPhone = tvInvalidPhone;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddViaPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddViaPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies the root's layout parameters, and the tree
    // is added explicitly next so that root stays the inflated view.
    View root = inflater.inflate(R.layout.activity_add_via_phone_number, parent, false);
    // attachToParent true needs a non-null parent, since parent is dereferenced here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddViaPhoneNumberBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that after a break it names the view that was not found.
    int id;
    missingId: {
      // Assigning id before each search ties the error to the exact failing step. If only
      // tvCountryCode were absent, the first six lookups pass and the break leaves id equal to
      // R.id.tvCountryCode.
      id = R.id.btnAddParticipant;
      CustomMaterialButton btnAddParticipant = ViewBindings.findChildViewById(rootView, id);
      if (btnAddParticipant == null) {
        break missingId;
      }

      id = R.id.codePicker;
      // The generic lookup casts to CountryCodePicker on assignment, so a different view class
      // under this id throws ClassCastException rather than breaking out.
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

      id = R.id.llPhoneNoClose;
      CustomLinearLayout llPhoneNoClose = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNoClose == null) {
        break missingId;
      }

      id = R.id.tvAlreadyAdded;
      CustomTextView tvAlreadyAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyAdded == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      CustomTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvInvalidPhone;
      CustomTextView tvInvalidPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidPhone == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The root cast throws ClassCastException
      // if the root is not a CustomLinearLayout.
      return new ActivityAddViaPhoneNumberBinding((CustomLinearLayout) rootView,
          btnAddParticipant, codePicker, cvPhone, etMobileNo, llPhoneNoClose, tvAlreadyAdded,
          tvCountryCode, tvInvalidPhone);
    }
    // Converts the numeric id to its package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
