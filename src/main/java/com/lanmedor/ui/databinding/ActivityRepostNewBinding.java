/*
 * Binds the activity_repost_new layout to nine typed view fields, so callers work with its search
 * field, community list and empty-state panels directly. inflate builds the view tree and passes
 * its root to bind. bind looks up each child by ID in turn, then either builds the binding from
 * the root and all nine views or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class ActivityRepostNewBinding implements ViewBinding {
  /**
   * The root view.  */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * The custom icon.  */
  @NonNull
  public final CustomImageView ivCustomIcon;

  /**
   * The linear layout for canceling.  */
  @NonNull
  public final CustomLinearLayout llCancel;

  /**
   * The linear layout for no data.  */
  @NonNull
  public final CustomLinearLayout llNoData;

  /**
   * The linear layout for no search.  */
  @NonNull
  public final CustomLinearLayout llNoSearch;

  /**
   * The linear layout for repost close.  */
  @NonNull
  public final CustomLinearLayout llRepostClose;

  /**
   * The linear layout for repost main.  */
  @NonNull
  public final CustomLinearLayout llRepostMain;

  /**
   * The recycler view.  */
  @NonNull
  public final RecyclerView rvCommunities;

  /**
   * The search view.  */
  @NonNull
  public final CustomEditText searchView;

  /**
   * The text view for no result.  */
  @NonNull
  public final CustomTextView tvNoResult;

  /**
   * Assigns the views with no checks of its own; bind is the path that ensures none are null and
   * that all come from one root.
   */
  public ActivityRepostNewBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivCustomIcon, @NonNull CustomLinearLayout llCancel,
      @NonNull CustomLinearLayout llNoData, @NonNull CustomLinearLayout llNoSearch,
      @NonNull CustomLinearLayout llRepostClose, @NonNull CustomLinearLayout llRepostMain,
      @NonNull RecyclerView rvCommunities, @NonNull CustomEditText searchView,
      @NonNull CustomTextView tvNoResult) {
    this.rootView = rootView;
    this.ivCustomIcon = ivCustomIcon;
    this.llCancel = llCancel;
    this.llNoData = llNoData;
    this.llNoSearch = llNoSearch;
    this.llRepostClose = llRepostClose;
    this.llRepostMain = llRepostMain;
    this.rvCommunities = rvCommunities;
    this.searchView = searchView;
    this.tvNoResult = tvNoResult;
  }

  /**
   * Returns the root with its concrete CustomLinearLayout type rather than plain View, as the same
   * instance that bind received.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepostNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepostNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the inflated root itself. The parent, when
    // given, only supplies layout params; attaching happens by hand just below.
    View root = inflater.inflate(R.layout.activity_repost_new, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepostNewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that a break out of the block leaves the failing ID here
    // for the error message.
    int id;
    missingId: {
      // Lookups follow declaration order. A missing ivCustomIcon is reported even if later views
      // such as tvNoResult are also absent, since only the first failure is seen.
      id = R.id.ivCustomIcon;
      CustomImageView ivCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomIcon == null) {
        break missingId;
      }

      id = R.id.llCancel;
      CustomLinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llNoData;
      CustomLinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llNoSearch;
      CustomLinearLayout llNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (llNoSearch == null) {
        break missingId;
      }

      id = R.id.llRepostClose;
      CustomLinearLayout llRepostClose = ViewBindings.findChildViewById(rootView, id);
      if (llRepostClose == null) {
        break missingId;
      }

      id = R.id.llRepostMain;
      CustomLinearLayout llRepostMain = ViewBindings.findChildViewById(rootView, id);
      if (llRepostMain == null) {
        break missingId;
      }

      id = R.id.rvCommunities;
      RecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunities == null) {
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

      // Runs only after all nine views were found. The cast requires the layout's root to be a
      // CustomLinearLayout, otherwise a ClassCastException is thrown.
      return new ActivityRepostNewBinding((CustomLinearLayout) rootView, ivCustomIcon, llCancel,
          llNoData, llNoSearch, llRepostClose, llRepostMain, rvCommunities, searchView, tvNoResult);
    }
    // Converts the numeric ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
