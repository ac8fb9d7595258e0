/*
 * Binds the item_community_category layout to typed view references. Either inflate method builds
 * the view tree and passes it to bind. bind looks up each required child by id and throws as soon
 * as one is missing. The binding only holds final references to the views of the tree it was built
 * from.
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

public final class ItemCommunityCategoryBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivAddCategory;

  @NonNull
  public final CustomImageView ivAddedCategory;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final CustomLinearLayout llCommunityCategory;

  @NonNull
  public final CustomTextView tvCategoryName;

  public ItemCommunityCategoryBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivAddCategory, @NonNull CustomImageView ivAddedCategory,
      @NonNull CustomLinearLayout llCommunityCategory, @NonNull CustomTextView tvCategoryName) {
    this.rootView = rootView;
    this.ivAddCategory = ivAddCategory;
    this.ivAddedCategory = ivAddedCategory;
    this.llCommunityCategory = llCommunityCategory;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent fixed to false, so parent supplies layout params
   * without the view being added yet. The view is added afterwards only when requested, so passing
   * true needs a non-null parent.
   */
  @NonNull
  public static ItemCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still names the missing view. Lookups run in field order, and only the first gap
    // is reported.
    missingId: {
      id = R.id.ivAddCategory;
      CustomImageView ivAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCategory == null) {
        break missingId;
      }

      id = R.id.ivAddedCategory;
      CustomImageView ivAddedCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivAddedCategory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a CustomLinearLayout.
      CustomLinearLayout llCommunityCategory = (CustomLinearLayout) rootView;

      id = R.id.tvCategoryName;
      CustomTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemCommunityCategoryBinding((CustomLinearLayout) rootView, ivAddCategory,
          ivAddedCategory, llCommunityCategory, tvCategoryName);
    }
    // getResourceName turns the failing id into its full package:type/entry name. For example, a
    // layout without ivAddedCategory produces a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
