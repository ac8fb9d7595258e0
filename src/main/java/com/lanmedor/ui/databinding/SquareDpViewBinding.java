/*
 * Binds the square_dp_view layout, a RelativeLayout root holding a LottieAnimationView, an
 * AppCompatImageView and a CustomTextView. inflate creates the tree and hands it to bind. bind
 * looks up the three children in a fixed order and throws at the first one not found, so a
 * returned binding has all four views set. rlMain is the root itself, not a separate child.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * ViewBinding for R.layout.square_dp_view
 */
@SuppressWarnings({"unchecked", "UnusedAssignment"})
public final class SquareDpViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageView ivProfile;

  // Always the same object as rootView; see bind.
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final CustomTextView tvInitials;

  public SquareDpViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView ivProfile,
      @NonNull RelativeLayout rlMain, @NonNull CustomTextView tvInitials) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.ivProfile = ivProfile;
    this.rlMain = rlMain;
    this.tvInitials = tvInitials;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareDpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareDpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here. When attachToParent is true, parent must also be
    // non-null for addView.
    View root = inflater.inflate(R.layout.square_dp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareDpViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order animationView, ivProfile, tvInitials. If the first two are found
      // but tvInitials is not, id is left at R.id.tvInitials and the exception names that view.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // There is no lookup for rlMain, so it never causes a failure. The root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvInitials;
      CustomTextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      return new SquareDpViewBinding((RelativeLayout) rootView, animationView, ivProfile, rlMain,
          tvInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
