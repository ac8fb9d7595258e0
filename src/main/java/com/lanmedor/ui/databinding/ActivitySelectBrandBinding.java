/*
 * Binds the activity_select_brand layout: a brand list, a search field, cancel and close controls,
 * and a no-result panel. inflate creates the tree and passes its root to bind, which checks each
 * required child by ID and builds the binding, or throws a NullPointerException naming the first
 * absent view. Unlike the other children, main is not looked up; it is the root view itself, so
 * two fields share one object.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivitySelectBrandBinding implements ViewBinding {
  /**
   * The same instance as main, since bind casts the one root view for both.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomLinearLayout llCancel;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final CustomLinearLayout llNoResult;

  @NonNull
  public final CustomLinearLayout main;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvBrandList;

  @NonNull
  public final CustomEditText searchView;

  @NonNull
  public final CustomTextView tvNoResult;

  /**
   * Typed only as View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Stores references without checks; only bind guarantees they are non-null and that main equals
   * rootView.
   */
  public ActivitySelectBrandBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout llCancel, @NonNull LinearLayout llClose,
      @NonNull CustomLinearLayout llNoResult, @NonNull CustomLinearLayout main,
      @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvBrandList,
      @NonNull CustomEditText searchView, @NonNull CustomTextView tvNoResult, @NonNull View view) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llClose = llClose;
    this.llNoResult = llNoResult;
    this.main = main;
    this.rlMain = rlMain;
    this.rvBrandList = rvBrandList;
    this.searchView = searchView;
    this.tvNoResult = tvNoResult;
    this.view = view;
  }

  /**
   * Returns the root as CustomLinearLayout; it is the same object exposed through main.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives the inflated root, not the parent. The parent
    // only supplies layout params, and adding to it happens below and requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_select_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBrandBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so that a break leaves the failing ID for the error
    // message.
    int id;
    missingId: {
      id = R.id.llCancel;
      CustomLinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      CustomLinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      // The root layout itself is also exposed as "main".
      CustomLinearLayout main = (CustomLinearLayout) rootView;

      // The main cast just above runs before this lookup. A root that is not a CustomLinearLayout
      // therefore throws ClassCastException even if rlMain or a later view is missing.
      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rvBrandList;
      RecyclerView rvBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandList == null) {
        break missingId;
      }

      id = R.id.searchView;
      CustomEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      CustomTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivitySelectBrandBinding((CustomLinearLayout) rootView, llCancel, llClose,
          llNoResult, main, rlMain, rvBrandList, searchView, tvNoResult, view);
    }
    // Reports only the first missing ID, converted to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
