/*
 * Wraps the fragment_search_communities layout: a RelativeLayout root plus a CustomLinearLayout, a
 * RecyclerView and a CustomTextView, held in final fields. Both inflate forms end in bind, which
 * searches under the root for the three ids in order and returns a binding only if all of them
 * exist. Otherwise it throws a NullPointerException carrying the resource name of the first absent
 * id.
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

public final class FragmentSearchCommunitiesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomLinearLayout llNoResult;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvNoResult;

  public FragmentSearchCommunitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLinearLayout llNoResult, @NonNull RecyclerView recyclerView,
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
  public static FragmentSearchCommunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root its LayoutParams while still
    // returning the root itself. The addView below then does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_communities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCommunitiesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is llNoResult, recyclerView, tvNoResult. If both recyclerView and
    // tvNoResult are absent, id is left at R.id.recyclerView when the block is exited, so only
    // that one is reported.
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

      // The cast to RelativeLayout comes last, so a root of another class fails with
      // ClassCastException only after all three children are found.
      return new FragmentSearchCommunitiesBinding((RelativeLayout) rootView, llNoResult,
          recyclerView, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
