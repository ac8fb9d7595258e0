/*
 * Binds the row_explore_section layout, exposing a section title and a see-all text view on a
 * CustomLinearLayout root. inflate inflates the layout without attaching it and adds the row to a
 * parent only on request. It then passes the row to bind, which checks both text views in order
 * before building the binding.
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

public final class RowExploreSectionBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CustomLinearLayout, so the layout's root must stay that
   * type or a ClassCastException results.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView tvSectionTitle;

  @NonNull
  public final CustomTextView tvSeeAll;

  public RowExploreSectionBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView tvSectionTitle, @NonNull CustomTextView tvSeeAll) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the row's root layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The explicit addView below does any
    // attaching, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.row_explore_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreSectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      // tvSectionTitle is checked first, so if both views are absent the message names
      // tvSectionTitle, not tvSeeAll.
      id = R.id.tvSectionTitle;
      CustomTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      CustomTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      return new RowExploreSectionBinding((CustomLinearLayout) rootView, tvSectionTitle, tvSeeAll);
    }
    // This is reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
