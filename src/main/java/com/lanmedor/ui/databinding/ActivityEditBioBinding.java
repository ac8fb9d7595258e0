/*
 * Binds the edit-bio layout to typed fields for its text field, back icon and done label under a
 * CustomLinearLayout root. inflate creates the layout and hands the root to bind. bind looks up
 * the three children in order and throws if any is absent, so a returned binding always has all of
 * them.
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
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityEditBioBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomEditText etText;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomTextView tvDone;

  /**
   * Only stores references; bind is the path that checks the views exist.
   */
  public ActivityEditBioBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etText, @NonNull CustomImageView ivBack,
      @NonNull CustomTextView tvDone) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivBack = ivBack;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBioBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found when the block is left early.
    int id;
    // Lookups run in the order etText, ivBack, tvDone; if etText and tvDone were both missing, the
    // exception would name etText.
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

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CustomLinearLayout; it runs only after all three
      // lookups succeed.
      return new ActivityEditBioBinding((CustomLinearLayout) rootView, etText, ivBack, tvDone);
    }
    // Converts the stored id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
