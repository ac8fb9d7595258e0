/*
 * Wraps the bottom_sheet_switch_profile layout, whose root doubles as the bottomSheet field and
 * whose only looked-up child is the RecyclerView rvProfileOptions. Instances come from inflate,
 * which creates the tree and forwards it to bind, or from calling bind directly on an existing
 * root.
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
import com.lanmedor.ui.R;

public final class BottomSheetSwitchProfileBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomLinearLayout bottomSheet;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvProfileOptions;

  public BottomSheetSwitchProfileBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout bottomSheet, @NonNull RecyclerView rvProfileOptions) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.rvProfileOptions = rvProfileOptions;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSwitchProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSwitchProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout parameters; attaching happens
    // afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_switch_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSwitchProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root that is not a CustomLinearLayout fails here with a ClassCastException, before the
      // lookup runs.
      final CustomLinearLayout bottomSheet = (CustomLinearLayout) rootView;

      id = R.id.rvProfileOptions;
      RecyclerView rvProfileOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileOptions == null) {
        break missingId;
      }

      return new BottomSheetSwitchProfileBinding((CustomLinearLayout) rootView, bottomSheet,
          rvProfileOptions);
    }
    // With a single lookup, this path is reached only when rvProfileOptions is absent, so the
    // message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
