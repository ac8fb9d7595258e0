/*
 * Holds the views of the shimmer_profile_detail layout: the CustomLinearLayout root, exposed both
 * as rootView and as main, and a child shimmerEditProfile. inflate builds the view tree and hands
 * it to bind. bind looks up the child and throws when it is absent, so every field is set once a
 * binding exists.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

/**
 * ViewBinding for R.layout.shimmer_profile_detail
 */
@SuppressWarnings({"unchecked", "UnusedAssignment"})
public final class ShimmerProfileDetailBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  // Same object as rootView. bind assigns the root itself here rather than searching for it.
  @NonNull
  public final CustomLinearLayout main;

  @NonNull
  public final CustomLinearLayout shimmerEditProfile;

  public ShimmerProfileDetailBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout main, @NonNull CustomLinearLayout shimmerEditProfile) {
    this.rootView = rootView;
    this.main = main;
    this.shimmerEditProfile = shimmerEditProfile;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView. Passing parent to inflate
    // still lets it build layout parameters for the root.
    View root = inflater.inflate(R.layout.shimmer_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerProfileDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the layout's root is not a CustomLinearLayout.
      CustomLinearLayout main = (CustomLinearLayout) rootView;

      id = R.id.shimmerEditProfile;
      CustomLinearLayout shimmerEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEditProfile == null) {
        break missingId;
      }

      return new ShimmerProfileDetailBinding((CustomLinearLayout) rootView, main,
          shimmerEditProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
