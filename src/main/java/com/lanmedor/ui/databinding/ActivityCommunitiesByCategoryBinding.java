/*
 * Inflates the communities-by-category layout and binds its CustomLinearLayout root and six child
 * views into one object with fixed public fields. Both inflate overloads end in bind. bind
 * resolves the coordinator, back icon, header, list, swipe-refresh container and category title by
 * id in that order, and throws at the first one missing. On success, each field gives typed access
 * to its view without any further lookups.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * Typed view-binding wrapper.
 *
 * <p>It binds the views declared in the source layout to typed fields and
 * provides a {@link #getRoot()} of type {@link CustomLinearLayout}.</p>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityCommunitiesByCategoryBinding implements ViewBinding {
  /**
   * Root view of the inflated layout.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Like every view field here, this is set only through the constructor and is non-null when the
   * object comes from bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorMainCommunities;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomLinearLayout llHeader;

  @NonNull
  public final RecyclerView rvCommunities;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutCommunities;

  @NonNull
  public final CustomTextView tvCategoryName;

  /**
   * Copies each argument into its final field with no checks. Passing null or views from a
   * different tree is not detected here.
   */
  public ActivityCommunitiesByCategoryBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorMainCommunities, @NonNull CustomImageView ivBack,
      @NonNull CustomLinearLayout llHeader, @NonNull RecyclerView rvCommunities,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutCommunities,
      @NonNull CustomTextView tvCategoryName) {
    this.rootView = rootView;
    this.coordinatorMainCommunities = coordinatorMainCommunities;
    this.ivBack = ivBack;
    this.llHeader = llHeader;
    this.rvCommunities = rvCommunities;
    this.swipeRefreshLayoutCommunities = swipeRefreshLayoutCommunities;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunitiesByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false. This overload never touches a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunitiesByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's root itself is returned and is the view that
    // bind checks below.
    View root = inflater.inflate(R.layout.activity_communities_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunitiesByCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, the failure path at the end knows which view
      // was missing without separate bookkeeping.
      id = R.id.coordinatorMainCommunities;
      CoordinatorLayout coordinatorMainCommunities = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorMainCommunities == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llHeader;
      CustomLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rvCommunities;
      RecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunities == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutCommunities;
      // The result of findChildViewById is typed by the local variable. A view with this id but of
      // another class would raise ClassCastException here instead of the missing-view error.
      SwipeRefreshLayout swipeRefreshLayoutCommunities = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutCommunities == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      CustomTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a CustomLinearLayout, or the
      // cast fails.
      return new ActivityCommunitiesByCategoryBinding((CustomLinearLayout) rootView,
          coordinatorMainCommunities, ivBack, llHeader, rvCommunities,
          swipeRefreshLayoutCommunities, tvCategoryName);
    }
    // For example, if rvCommunities is absent, the first three lookups succeeded, id holds the
    // rvCommunities id, and the thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
