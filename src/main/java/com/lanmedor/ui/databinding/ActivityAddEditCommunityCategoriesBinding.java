/*
 * Binds the activity_add_edit_community_categories layout to typed fields under a
 * CustomLinearLayout root. It holds a search field with a clear icon, RecyclerViews for the
 * categories to add and those already added, a shimmer placeholder, and header, cancel and done
 * texts. inflate creates the view tree and passes its root to bind, which resolves the eight
 * children by id in a fixed order. A binding is built only when all of them are found; otherwise a
 * NullPointerException names the first missing id.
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

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityAddEditCommunityCategoriesBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomEditText etSearchText;

  @NonNull
  public final CustomImageView ivClearSearchText;

  @NonNull
  public final RecyclerView rvAddCategories;

  @NonNull
  public final RecyclerView rvAddedCategories;

  /**
   * This binding only holds the shimmer view; it does not start or stop its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCommunityCategories;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvCategoryHeader;

  @NonNull
  public final CustomTextView tvDone;

  public ActivityAddEditCommunityCategoriesBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etSearchText, @NonNull CustomImageView ivClearSearchText,
      @NonNull RecyclerView rvAddCategories, @NonNull RecyclerView rvAddedCategories,
      @NonNull ShimmerFrameLayout shimmerCommunityCategories, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvCategoryHeader, @NonNull CustomTextView tvDone) {
    this.rootView = rootView;
    this.etSearchText = etSearchText;
    this.ivClearSearchText = ivClearSearchText;
    this.rvAddCategories = rvAddCategories;
    this.rvAddedCategories = rvAddedCategories;
    this.shimmerCommunityCategories = shimmerCommunityCategories;
    this.tvCancel = tvCancel;
    this.tvCategoryHeader = tvCategoryHeader;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditCommunityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditCommunityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_add_edit_community_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditCommunityCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break it still holds the id of
    // the view that was not found.
    int id;
    missingId: {
      // Checks run in field order. If both etSearchText and tvDone are absent, the message names
      // etSearchText, because the first failure breaks out at once.
      id = R.id.etSearchText;
      CustomEditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.ivClearSearchText;
      CustomImageView ivClearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchText == null) {
        break missingId;
      }

      id = R.id.rvAddCategories;
      RecyclerView rvAddCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvAddCategories == null) {
        break missingId;
      }

      id = R.id.rvAddedCategories;
      RecyclerView rvAddedCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedCategories == null) {
        break missingId;
      }

      id = R.id.shimmerCommunityCategories;
      ShimmerFrameLayout shimmerCommunityCategories = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCommunityCategories == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeader;
      CustomTextView tvCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader == null) {
        break missingId;
      }

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CustomLinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddEditCommunityCategoriesBinding((CustomLinearLayout) rootView,
          etSearchText, ivClearSearchText, rvAddCategories, rvAddedCategories,
          shimmerCommunityCategories, tvCancel, tvCategoryHeader, tvDone);
    }
    // Reached only through a break. It turns the stored id into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
