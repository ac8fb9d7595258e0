/*
 * Binds the edit-birthdate layout, exposing a CustomLinearLayout row, a date text view, a back
 * icon, a description text and a save label under a CustomLinearLayout root. inflate creates the
 * layout and passes the root to bind. bind finds the five children in a fixed order and either
 * returns a fully filled binding or throws naming the first missing id. The fields are final, so a
 * binding keeps pointing at that one view tree.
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
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityEditBirthdateBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomLinearLayout dobTextLL;

  @NonNull
  public final CustomTextView etDDDate;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomTextView tvBirthdateDesc;

  @NonNull
  public final CustomTextView tvSave;

  /**
   * Stores the given references as they are, with no lookup or null check.
   */
  public ActivityEditBirthdateBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout dobTextLL, @NonNull CustomTextView etDDDate,
      @NonNull CustomImageView ivBack, @NonNull CustomTextView tvBirthdateDesc,
      @NonNull CustomTextView tvSave) {
    this.rootView = rootView;
    this.dobTextLL = dobTextLL;
    this.etDDDate = etDDDate;
    this.ivBack = ivBack;
    this.tvBirthdateDesc = tvBirthdateDesc;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflating unattached.
   */
  @NonNull
  public static ActivityEditBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBirthdateBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found when the block is left early.
    int id;
    // Order matters for the error: if tvBirthdateDesc and tvSave were both absent, the first three
    // lookups pass, id is R.id.tvBirthdateDesc at the break, and only that name appears in the
    // message.
    missingId: {
      id = R.id.dobTextLL;
      CustomLinearLayout dobTextLL = ViewBindings.findChildViewById(rootView, id);
      if (dobTextLL == null) {
        break missingId;
      }

      // Looked up as a CustomTextView, so the layout's view with this id must be that type, or the
      // assignment fails with ClassCastException.
      id = R.id.etDDDate;
      CustomTextView etDDDate = ViewBindings.findChildViewById(rootView, id);
      if (etDDDate == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBirthdateDesc;
      CustomTextView tvBirthdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdateDesc == null) {
        break missingId;
      }

      id = R.id.tvSave;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only once all five children were found; the root must be a CustomLinearLayout for
      // the cast to succeed.
      return new ActivityEditBirthdateBinding((CustomLinearLayout) rootView, dobTextLL, etDDDate,
          ivBack, tvBirthdateDesc, tvSave);
    }
    // id still holds the lookup that failed, since every break leaves the block right after id is
    // set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
