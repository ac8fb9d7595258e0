/*
 * Binds a layout whose only bound view is its root, so bind just checks for null and casts, with
 * no id lookups; inflate goes through it too.
 */
package com.lanmedor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanmedor.core.R;
import com.lanmedor.core.ui.customview.CustomLinearLayout;

/** Binds tutorial_repost: the repost tip shown over a video; tapping it dismisses it. */
public final class TutorialRepostBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  public TutorialRepostBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialRepostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tutorial_repost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialRepostBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, despite the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root other than a CustomLinearLayout fails here with ClassCastException.
    return new TutorialRepostBinding((CustomLinearLayout) rootView);
  }
}
