/*
 * Binds the people search results layout: both inflate overloads inflate it and pass the root to
 * bind, which finds the no-result container, the results list and the no-result text by id and
 * stores them with the root in final fields. Lookups stop at the first missing view, so a binding
 * exists only when every view is present.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * A view binding class with fields for each view with an ID in the
 * fragment_search_people.xml file.
 */
public final class FragmentSearchPeopleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomLinearLayout llNoResult;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvNoResult;

  public FragmentSearchPeopleBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLinearLayout llNoResult,
      @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvNoResult) {
    this.rootView = rootView;
    this.llNoResult = llNoResult;
    this.recyclerView = recyclerView;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflated view stays the layout root, and it
    // is added to the parent in a separate step when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_search_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching; when only tvNoResult is absent, the first two
    // succeed, id ends as R.id.tvNoResult and the exception names it.
    missingId: {
      id = R.id.llNoResult;
      CustomLinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      CustomTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new FragmentSearchPeopleBinding((RelativeLayout) rootView, llNoResult, recyclerView, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
