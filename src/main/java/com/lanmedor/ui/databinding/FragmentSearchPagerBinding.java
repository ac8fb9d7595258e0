/*
 * Binds the search pager layout to typed references: both inflate overloads inflate the layout and
 * hand its root to bind, and bind looks up the tab pager and the tab strip by id and keeps them,
 * with the root, in final fields. Every instance therefore holds all its views non-null, and a
 * layout lacking one fails in bind instead.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.ui.customview.CustomTabLayout;
import com.lanmedor.ui.R;

/**
 * A view binding class with fields for each view with an ID in the
 * fragment_search_pager.xml file.
 */
public final class FragmentSearchPagerBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final ViewPager searchTabPager;

  @NonNull
  public final CustomTabLayout tabLayout;

  public FragmentSearchPagerBinding(@NonNull CustomLinearLayout rootView,
      @NonNull ViewPager searchTabPager,
      @NonNull CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.searchTabPager = searchTabPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root with layout
    // params taken from the parent; attaching, when asked, is done separately right after.
    View root = inflater.inflate(R.layout.fragment_search_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPagerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so any break lands on the throw with the missing one; a
    // layout without tabLayout finds the pager, sets id to R.id.tabLayout and breaks.
    missingId: {
      id = R.id.searchTabPager;
      ViewPager searchTabPager = ViewBindings.findChildViewById(rootView, id);
      if (searchTabPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentSearchPagerBinding((CustomLinearLayout) rootView, searchTabPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
