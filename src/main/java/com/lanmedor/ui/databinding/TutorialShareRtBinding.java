/*
 * Wraps the tutorial_share_rt layout, a RelativeLayout root that is exposed twice, as rootView and
 * as tutorialMain. bind performs no child lookups, only a null check and a cast.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmedor.ui.R;

/**
 * ViewBinding for R.layout.tutorial_share_rt
 */
@SuppressWarnings({"unchecked", "UnusedAssignment"})
public final class TutorialShareRtBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  // Same object as rootView, assigned from the root in bind.
  @NonNull
  public final RelativeLayout tutorialMain;

  public TutorialShareRtBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tutorialMain) {
    this.rootView = rootView;
    this.tutorialMain = tutorialMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialShareRtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialShareRtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Otherwise parent may be null and only
    // affects the root's layout parameters.
    View root = inflater.inflate(R.layout.tutorial_share_rt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialShareRtBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RelativeLayout.
    RelativeLayout tutorialMain = (RelativeLayout) rootView;

    return new TutorialShareRtBinding((RelativeLayout) rootView, tutorialMain);
  }
}
