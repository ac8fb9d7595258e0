/*
 * Binds the item_profile_lottie_option layout: a Lottie animation view and its ConstraintLayout
 * root, which is exposed both as rootView and mainBg. inflate creates the tree, and bind looks up
 * the animation view by id, throwing with its resource name if it is absent.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.ui.R;

public final class ItemProfileLottieOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout mainBg;

  public ItemProfileLottieOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout mainBg) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.mainBg = mainBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileLottieOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileLottieOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; when asked, attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.item_profile_lottie_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileLottieOptionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Only animationView is looked up, so it is the only view a missing-id failure can name.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is reused as mainBg because findChildViewById does not match rootView itself; the
      // cast needs a ConstraintLayout root.
      ConstraintLayout mainBg = (ConstraintLayout) rootView;

      return new ItemProfileLottieOptionBinding((ConstraintLayout) rootView, animationView, mainBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
