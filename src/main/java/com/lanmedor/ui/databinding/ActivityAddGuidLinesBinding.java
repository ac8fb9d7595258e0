/*
 * Binds the activity_add_guid_lines layout to typed fields under a CustomLinearLayout root. It
 * holds cancel and done texts, a nested custom layout, RecyclerViews for added and custom
 * suggestions, a shimmer placeholder, and header and suggestions texts. inflate builds the tree
 * and hands the root to bind, which finds the eight children by id, one after another. If any
 * child is absent, no binding is created and a NullPointerException carries the resource name of
 * the first missing id. All fields are final, so a binding keeps the same views for its whole
 * life.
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
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityAddGuidLinesBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView cancelGuidLines;

  @NonNull
  public final CustomTextView doneGuidLines;

  /**
   * A CustomLinearLayout inside the tree, found by id; it is a different object from rootView even
   * though both have the same type.
   */
  @NonNull
  public final CustomLinearLayout llCustom;

  @NonNull
  public final RecyclerView rvAddedSuggestion;

  @NonNull
  public final RecyclerView rvCustomSuggestion;

  /**
   * This binding only holds the shimmer view; starting or stopping its animation is left to
   * callers.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerGuidLines;

  @NonNull
  public final CustomTextView tvNotificationHeader;

  @NonNull
  public final CustomTextView tvSuggestions;

  public ActivityAddGuidLinesBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView cancelGuidLines, @NonNull CustomTextView doneGuidLines,
      @NonNull CustomLinearLayout llCustom, @NonNull RecyclerView rvAddedSuggestion,
      @NonNull RecyclerView rvCustomSuggestion, @NonNull ShimmerFrameLayout shimmerGuidLines,
      @NonNull CustomTextView tvNotificationHeader, @NonNull CustomTextView tvSuggestions) {
    this.rootView = rootView;
    this.cancelGuidLines = cancelGuidLines;
    this.doneGuidLines = doneGuidLines;
    this.llCustom = llCustom;
    this.rvAddedSuggestion = rvAddedSuggestion;
    this.rvCustomSuggestion = rvCustomSuggestion;
    this.shimmerGuidLines = shimmerGuidLines;
    this.tvNotificationHeader = tvNotificationHeader;
    this.tvSuggestions = tvSuggestions;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGuidLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGuidLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the manual addView below runs only for attachToParent
    // true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_guid_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGuidLinesBinding bind(@NonNull View rootView) {
    // Written before every lookup so that, after a break, it identifies exactly which view was not
    // found.
    int id;
    missingId: {
      // Order matters for the error only: with doneGuidLines and tvSuggestions both missing,
      // doneGuidLines is reported, since the search stops at the first gap.
      id = R.id.cancelGuidLines;
      CustomTextView cancelGuidLines = ViewBindings.findChildViewById(rootView, id);
      if (cancelGuidLines == null) {
        break missingId;
      }

      id = R.id.doneGuidLines;
      CustomTextView doneGuidLines = ViewBindings.findChildViewById(rootView, id);
      if (doneGuidLines == null) {
        break missingId;
      }

      id = R.id.llCustom;
      CustomLinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.rvAddedSuggestion;
      RecyclerView rvAddedSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedSuggestion == null) {
        break missingId;
      }

      id = R.id.rvCustomSuggestion;
      RecyclerView rvCustomSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomSuggestion == null) {
        break missingId;
      }

      id = R.id.shimmerGuidLines;
      ShimmerFrameLayout shimmerGuidLines = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGuidLines == null) {
        break missingId;
      }

      id = R.id.tvNotificationHeader;
      CustomTextView tvNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHeader == null) {
        break missingId;
      }

      id = R.id.tvSuggestions;
      CustomTextView tvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestions == null) {
        break missingId;
      }

      // The root must itself be a CustomLinearLayout; otherwise this cast throws
      // ClassCastException instead of the missing-view error.
      return new ActivityAddGuidLinesBinding((CustomLinearLayout) rootView, cancelGuidLines,
          doneGuidLines, llCustom, rvAddedSuggestion, rvCustomSuggestion, shimmerGuidLines,
          tvNotificationHeader, tvSuggestions);
    }
    // Only a failed lookup reaches here; getResourceName turns the last stored id into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
