/*
 * Wraps an inflated raw_community_section layout whose root is a CustomLinearLayout with one
 * required child, tvSectionTitle. Inflate builds the tree and calls bind, which returns an
 * instance only if that child exists and otherwise throws a NullPointerException naming its id.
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

public final class RawCommunitySectionBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView tvSectionTitle;

  /**
   * Stores both views unchecked; bind is what ensures the title view was found.
   */
  public RawCommunitySectionBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawCommunitySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawCommunitySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_community_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a CustomLinearLayout, because the return casts it to that type.
   */
  @NonNull
  public static RawCommunitySectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.tvSectionTitle;
      CustomTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Reached only after the title lookup succeeds; the labeled block has a single check, so any
      // failure reports R.id.tvSectionTitle.
      return new RawCommunitySectionBinding((CustomLinearLayout) rootView, tvSectionTitle);
    }
    // Turns the missing id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
