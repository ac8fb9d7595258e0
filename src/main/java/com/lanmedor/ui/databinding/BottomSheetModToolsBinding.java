/*
 * Binds the bottom_sheet_mod_tools layout, whose root serves as the bottomSheet view and holds one
 * RecyclerView and one title text view. inflate creates the view tree, and bind checks that both
 * children exist, then wraps them; a missing child makes bind throw instead of returning.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class BottomSheetModToolsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * This is rootView itself, cast in bind, not a separate child view.
   */
  @NonNull
  public final CustomLinearLayout bottomSheet;

  @NonNull
  public final RecyclerView rvPrivacyOptions;

  @NonNull
  public final CustomTextView tvTitle;

  public BottomSheetModToolsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout bottomSheet, @NonNull RecyclerView rvPrivacyOptions,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.rvPrivacyOptions = rvPrivacyOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetModToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetModToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; attaching is done by addView,
    // only when the caller asks.
    View root = inflater.inflate(R.layout.bottom_sheet_mod_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetModToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      CustomLinearLayout bottomSheet = (CustomLinearLayout) rootView;

      id = R.id.rvPrivacyOptions;
      RecyclerView rvPrivacyOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacyOptions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetModToolsBinding((CustomLinearLayout) rootView, bottomSheet,
          rvPrivacyOptions, tvTitle);
    }
    // Converts the id of the missing view into its resource name, which becomes part of the
    // NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
