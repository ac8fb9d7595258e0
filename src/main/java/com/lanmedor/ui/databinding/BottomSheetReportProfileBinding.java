/*
 * Holds typed references to the views of the bottom_sheet_report_profile layout, so callers can
 * reach them without repeated lookups. A caller gets an instance by inflating the layout through
 * one of the two inflate methods, or by handing an already inflated root to bind. Both paths end
 * in bind, which resolves every child once and fails fast if any is absent. The resulting object
 * is immutable: all twelve fields are final and are set only by the constructor.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomRadioButton;
import com.lanmedor.ui.R;

public final class BottomSheetReportProfileBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills this field by casting the root
   * itself rather than by looking up a child, so the two never differ.
   */
  @NonNull
  public final CustomLinearLayout bottomSheet;

  @NonNull
  public final CustomMaterialButton btnContinue;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * rb1 to rb7 are CustomRadioButton children found by separate IDs; the binding does not check
   * that they sit inside radioGroup.
   */
  @NonNull
  public final CustomRadioButton rb1;

  @NonNull
  public final CustomRadioButton rb2;

  @NonNull
  public final CustomRadioButton rb3;

  @NonNull
  public final CustomRadioButton rb4;

  @NonNull
  public final CustomRadioButton rb5;

  @NonNull
  public final CustomRadioButton rb6;

  @NonNull
  public final CustomRadioButton rb7;

  @NonNull
  public final CustomImageView reportUserIvClose;

  public BottomSheetReportProfileBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout bottomSheet, @NonNull CustomMaterialButton btnContinue,
      @NonNull RadioGroup radioGroup, @NonNull CustomRadioButton rb1,
      @NonNull CustomRadioButton rb2, @NonNull CustomRadioButton rb3,
      @NonNull CustomRadioButton rb4, @NonNull CustomRadioButton rb5,
      @NonNull CustomRadioButton rb6, @NonNull CustomRadioButton rb7,
      @NonNull CustomImageView reportUserIvClose) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnContinue = btnContinue;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.reportUserIvClose = reportUserIvClose;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static BottomSheetReportProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent always false, so the parent only supplies layout parameters, then
   * adds the root by hand when asked; a true flag therefore needs a non-null parent, since addView
   * is called on it directly.
   */
  @NonNull
  public static BottomSheetReportProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_report_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReportProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails here with a
      // ClassCastException rather than with the missing-view error below.
      final CustomLinearLayout bottomSheet = (CustomLinearLayout) rootView;

      id = R.id.btnContinue;
      CustomMaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb1;
      CustomRadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      CustomRadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      CustomRadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      CustomRadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      CustomRadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      CustomRadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb7;
      CustomRadioButton rb7 = ViewBindings.findChildViewById(rootView, id);
      if (rb7 == null) {
        break missingId;
      }

      id = R.id.report_user_iv_close;
      CustomImageView reportUserIvClose = ViewBindings.findChildViewById(rootView, id);
      if (reportUserIvClose == null) {
        break missingId;
      }

      return new BottomSheetReportProfileBinding((CustomLinearLayout) rootView, bottomSheet,
          btnContinue, radioGroup, rb1, rb2, rb3, rb4, rb5, rb6, rb7, reportUserIvClose);
    }
    // This line is reached only through a break, and id then holds the lookup that failed; for
    // example, if rb1 to rb3 are found but rb4 is not, the message names the rb4 entry in its full
    // package:id/ form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
