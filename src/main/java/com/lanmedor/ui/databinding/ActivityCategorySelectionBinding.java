/*
 * Gathers the views of the activity_category_selection layout into one object, with a
 * CustomLinearLayout root and fifteen required children. One child, llToolbar, is not stored as a
 * view: bind passes its subtree to GenuinToolbarBinding.bind and keeps the binding that call
 * returns. inflate creates the detached tree, attaches it when asked, and delegates to bind. bind
 * searches the ids in a fixed order and constructs the object only when none is missing. Otherwise
 * it throws an exception carrying the name of the first missing id.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCoordinatorLayout;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityCategorySelectionBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomMaterialButton btnContinue;

  @NonNull
  public final CustomMaterialButton btnSurpriseMe;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomCoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final CustomBgRelativeLayout llSaveCancel;

  /**
   * Holds the nested binding returned for the llToolbar subtree, not that view itself.
   */
  @NonNull
  public final GenuinToolbarBinding llToolbar;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final ShimmerFrameLayout shimmerCategory;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final View viewDivider;

  /**
   * Assigns each argument unchecked. Only bind guarantees that every view exists and that
   * llToolbar was bound.
   */
  public ActivityCategorySelectionBinding(@NonNull CustomLinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomMaterialButton btnContinue,
      @NonNull CustomMaterialButton btnSurpriseMe,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CustomCoordinatorLayout coordinator, @NonNull LinearLayout llClose,
      @NonNull CustomBgRelativeLayout llSaveCancel, @NonNull GenuinToolbarBinding llToolbar,
      @NonNull RecyclerView rvCategories, @NonNull ShimmerFrameLayout shimmerCategory,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvHeader, @NonNull CustomTextView tvSave,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnContinue = btnContinue;
    this.btnSurpriseMe = btnSurpriseMe;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.llClose = llClose;
    this.llSaveCancel = llSaveCancel;
    this.llToolbar = llToolbar;
    this.rvCategories = rvCategories;
    this.shimmerCategory = shimmerCategory;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvSave = tvSave;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated view itself. A non-null parent here
    // only provides layout parameters for it.
    View root = inflater.inflate(R.layout.activity_category_selection, parent, false);
    // A true attachToParent requires a non-null parent, because parent is used below without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategorySelectionBinding bind(@NonNull View rootView) {
    // Survives the labeled block so the failure path can name whichever lookup broke out.
    int id;
    missingId: {
      // Ids are checked in this order, and id is set before each search. If appBarLayout and
      // btnContinue are found but btnSurpriseMe is not, the break leaves id equal to
      // R.id.btnSurpriseMe.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      CustomMaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSurpriseMe;
      CustomMaterialButton btnSurpriseMe = ViewBindings.findChildViewById(rootView, id);
      if (btnSurpriseMe == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CustomCoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llSaveCancel;
      CustomBgRelativeLayout llSaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (llSaveCancel == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      // Fetched as plain View because it is handed to another binding class rather than stored, so
      // only its presence is checked here.
      View llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }
      // Runs right after the presence check and before rvCategories and the later lookups.
      // Anything this call throws therefore surfaces before those ids are examined.
      GenuinToolbarBinding binding_llToolbar = GenuinToolbarBinding.bind(llToolbar);

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.shimmerCategory;
      ShimmerFrameLayout shimmerCategory = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSave;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Typed as plain View, so any view class under this id passes, and only absence can break.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups and the nested bind succeed. The root cast throws
      // ClassCastException if the root is not a CustomLinearLayout.
      return new ActivityCategorySelectionBinding((CustomLinearLayout) rootView, appBarLayout,
          btnContinue, btnSurpriseMe, collapsingToolbar, coordinator, llClose, llSaveCancel,
          binding_llToolbar, rvCategories, shimmerCategory, tvCancel, tvDesc, tvHeader, tvSave,
          viewDivider);
    }
    // getResourceName maps the failing integer id to its package:type/entry name, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
