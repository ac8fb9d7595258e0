/*
 * Binds the row_explore_categories layout to typed fields. inflate builds the tree and calls bind.
 * bind takes cardMain from the root and looks up one descendant, tvCategoryName. If it is absent,
 * a NullPointerException names it. The root must be a CustomMaterialCardView.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class RowExploreCategoriesBinding implements ViewBinding {
  /**
   * rootView and cardMain refer to the same object after bind.
   */
  public final CustomMaterialCardView rootView;

  @NonNull
  public final CustomMaterialCardView cardMain;

  @NonNull
  public final CustomTextView tvCategoryName;

  public RowExploreCategoriesBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomMaterialCardView cardMain, @NonNull CustomTextView tvCategoryName) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the XML root are not applied and the card is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_explore_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // cardMain is the root itself. findChildViewById only searches below the root, so it could
      // not return this view. The cast throws ClassCastException if the root is another type, and
      // it leaves id unassigned.
      CustomMaterialCardView cardMain = (CustomMaterialCardView) rootView;

      id = R.id.tvCategoryName;
      CustomTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new RowExploreCategoriesBinding((CustomMaterialCardView) rootView, cardMain,
          tvCategoryName);
    }
    // Only tvCategoryName can reach this point, because it is the sole lookup that assigns id
    // before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
