/*
 * Binds the suggestion_layout card, a CustomMaterialCardView root with a CustomImageView
 * ivsuggestion and two CustomTextViews, tvsuggestionDesc and tvsuggestionTitle. inflate builds the
 * views and calls bind. bind resolves the three children in that order and throws on the first
 * absent one, so every field of a returned binding is non-null.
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
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * ViewBinding for R.layout.suggestion_layout
 */
@SuppressWarnings({"unchecked", "UnusedAssignment"})
public final class SuggestionLayoutBinding implements ViewBinding {
  @NonNull
  public final CustomMaterialCardView rootView;

  @NonNull
  public final CustomImageView ivsuggestion;

  @NonNull
  public final CustomTextView tvsuggestionDesc;

  @NonNull
  public final CustomTextView tvsuggestionTitle;

  public SuggestionLayoutBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomImageView ivsuggestion, @NonNull CustomTextView tvsuggestionDesc,
      @NonNull CustomTextView tvsuggestionTitle) {
    this.rootView = rootView;
    this.ivsuggestion = ivsuggestion;
    this.tvsuggestionDesc = tvsuggestionDesc;
    this.tvsuggestionTitle = tvsuggestionTitle;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the addView below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.suggestion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup. For example, if ivsuggestion and tvsuggestionDesc are
      // found but tvsuggestionTitle is not, the break leaves id as R.id.tvsuggestionTitle and the
      // message names it.
      id = R.id.ivsuggestion;
      CustomImageView ivsuggestion = ViewBindings.findChildViewById(rootView, id);
      if (ivsuggestion == null) {
        break missingId;
      }

      id = R.id.tvsuggestionDesc;
      CustomTextView tvsuggestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvsuggestionDesc == null) {
        break missingId;
      }

      id = R.id.tvsuggestionTitle;
      CustomTextView tvsuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvsuggestionTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The root must be a CustomMaterialCardView or
      // the cast throws ClassCastException.
      return new SuggestionLayoutBinding((CustomMaterialCardView) rootView, ivsuggestion,
          tvsuggestionDesc, tvsuggestionTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
