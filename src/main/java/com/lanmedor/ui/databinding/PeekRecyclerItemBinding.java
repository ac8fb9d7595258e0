/*
 * Binds one peek list item: a CustomLinearLayout root with an option text and a divider view.
 * inflate produces the item detached, optionally adds it to a parent, then hands it to bind. bind
 * finds the text first and the divider second, and throws an exception naming whichever is missing
 * first.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class PeekRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView tvOption;

  /**
   * Kept as a plain View, so any widget type under that ID satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  public PeekRecyclerItemBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView tvOption, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvOption = tvOption;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeekRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeekRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only; the item stays unattached unless
    // attachToParent is set.
    View root = inflater.inflate(R.layout.peek_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeekRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvOption;
      CustomTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Any view type is accepted; the lookup fails only if no child carries this ID.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CustomLinearLayout.
      return new PeekRecyclerItemBinding((CustomLinearLayout) rootView, tvOption, viewDivider);
    }
    // If tvOption is absent, the divider is never checked, so the message names tvOption even when
    // both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
