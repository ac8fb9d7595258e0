/*
 * Gives typed access to the eleven views of the activity_search_new layout: the search field and
 * its clear and back icons, the suggestion and recent-search sections, the results list and the
 * pager container. inflate creates the tree and hands its root to bind. bind finds every child by
 * ID, in a fixed order, before calling the constructor. A layout lacking any of them makes bind
 * throw a NullPointerException with the first missing view's resource name, so a binding is never
 * built with a null field.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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

public final class ActivitySearchNewBinding implements ViewBinding {
  /**
   * The root view.  */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * The search text field.  */
  @NonNull
  public final CustomEditText etSearch;

  /**
   * The back button image view.  */
  @NonNull
  public final CustomImageView ivBack;

  /**
   * The image view for clearing the search text.  */
  @NonNull
  public final CustomImageView ivClearSearchText;

  /**
   * The linear layout for search suggestion container.  */
  @NonNull
  public final CustomLinearLayout llSearchSuggestionContainer;

  /**
   * The linear layout for seeing results.  */
  @NonNull
  public final CustomLinearLayout llSeeResults;

  /**
   * The pager fragment container.  */
  @NonNull
  public final FrameLayout pagerFragmentContainer;

  /**
   * The relative layout for recent search tab.  */
  @NonNull
  public final RelativeLayout rlRecentSearchTab;

  /**
   * The recycler view.  */
  @NonNull
  public final RecyclerView rvSearch;

  /**
   * The text view for clearing recent searches.  */
  @NonNull
  public final CustomTextView tvClearRecentSearch;

  /**
   * The empty text view for the recent list.  */
  @NonNull
  public final CustomTextView tvEmptyRecent;

  /**
   * The text view for recent.  */
  @NonNull
  public final CustomTextView tvRecent;

  public ActivitySearchNewBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etSearch, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivClearSearchText,
      @NonNull CustomLinearLayout llSearchSuggestionContainer,
      @NonNull CustomLinearLayout llSeeResults, @NonNull FrameLayout pagerFragmentContainer,
      @NonNull RelativeLayout rlRecentSearchTab, @NonNull RecyclerView rvSearch,
      @NonNull CustomTextView tvClearRecentSearch, @NonNull CustomTextView tvEmptyRecent,
      @NonNull CustomTextView tvRecent) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClearSearchText = ivClearSearchText;
    this.llSearchSuggestionContainer = llSearchSuggestionContainer;
    this.llSeeResults = llSeeResults;
    this.pagerFragmentContainer = pagerFragmentContainer;
    this.rlRecentSearchTab = rlRecentSearchTab;
    this.rvSearch = rvSearch;
    this.tvClearRecentSearch = tvClearRecentSearch;
    this.tvEmptyRecent = tvEmptyRecent;
    this.tvRecent = tvRecent;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with the narrower CustomLinearLayout type,
   * returning the root given to bind.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the new root instead of the
    // parent. The parent, if any, is used just to generate layout params for that root.
    View root = inflater.inflate(R.layout.activity_search_new, parent, false);
    // Attaching is done manually, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that after a break it names the view that could not be found.
    int id;
    missingId: {
      // findChildViewById searches rootView's children, not rootView itself. Its result is cast to
      // the declared type on assignment, so a view with this ID but of another class throws
      // ClassCastException instead of being treated as missing.
      id = R.id.etSearch;
      CustomEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearSearchText;
      CustomImageView ivClearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchText == null) {
        break missingId;
      }

      id = R.id.llSearchSuggestionContainer;
      CustomLinearLayout llSearchSuggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSuggestionContainer == null) {
        break missingId;
      }

      id = R.id.llSeeResults;
      CustomLinearLayout llSeeResults = ViewBindings.findChildViewById(rootView, id);
      if (llSeeResults == null) {
        break missingId;
      }

      id = R.id.pagerFragmentContainer;
      // Plain FrameLayout and RelativeLayout are looked up here; a custom subclass in the layout
      // would still satisfy these casts.
      FrameLayout pagerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rlRecentSearchTab;
      RelativeLayout rlRecentSearchTab = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentSearchTab == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tvClearRecentSearch;
      CustomTextView tvClearRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvClearRecentSearch == null) {
        break missingId;
      }

      id = R.id.tvEmptyRecent;
      CustomTextView tvEmptyRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecent == null) {
        break missingId;
      }

      id = R.id.tvRecent;
      CustomTextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The root is cast to
      // CustomLinearLayout, which fails with ClassCastException for a root of any other type.
      return new ActivitySearchNewBinding((CustomLinearLayout) rootView, etSearch, ivBack,
          ivClearSearchText, llSearchSuggestionContainer, llSeeResults, pagerFragmentContainer,
          rlRecentSearchTab, rvSearch, tvClearRecentSearch, tvEmptyRecent, tvRecent);
    }
    // Only the first missing ID is reported, as its full resource name rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
