/*
 * Gives typed, final access to the root and three children of the fragment_profile_content layout:
 * a RelativeLayout holding a CustomLinearLayout, a CustomRecyclerView and a CustomTextView. Both
 * inflate overloads end in bind. bind finds each child by id under the root and then either builds
 * the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomRecyclerView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class FragmentProfileContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomLinearLayout llEmptyScreen;

  @NonNull
  public final CustomRecyclerView rvCommunities;

  @NonNull
  public final CustomTextView tvNoContent;

  public FragmentProfileContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLinearLayout llEmptyScreen, @NonNull CustomRecyclerView rvCommunities,
      @NonNull CustomTextView tvNoContent) {
    this.rootView = rootView;
    this.llEmptyScreen = llEmptyScreen;
    this.rvCommunities = rvCommunities;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // and not the parent. A non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks straight to the throw with id still set. For example, if
    // llEmptyScreen is found but rvCommunities is not, the message names rvCommunities and
    // tvNoContent is never searched.
    missingId: {
      id = R.id.llEmptyScreen;
      CustomLinearLayout llEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyScreen == null) {
        break missingId;
      }

      id = R.id.rvCommunities;
      CustomRecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunities == null) {
        break missingId;
      }

      id = R.id.tvNoContent;
      CustomTextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, and it runs only after all three children
      // are found.
      return new FragmentProfileContentBinding((RelativeLayout) rootView, llEmptyScreen,
          rvCommunities, tvNoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
