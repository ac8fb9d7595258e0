/*
 * Binds the activity_view_profile layout to typed fields. Either inflate method builds the view
 * tree and hands its root to bind, which finds the content frame beneath the root and wraps both
 * in an instance. If that frame is absent, bind throws instead of returning a binding.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

public final class ActivityViewProfileBinding implements ViewBinding {
  /**
   * When built by bind, this is the view passed in, cast to CustomLinearLayout, so bind throws
   * ClassCastException if the layout root is another type; getRoot returns this same object.
   */
  public final CustomLinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  public ActivityViewProfileBinding(CustomLinearLayout rootView, FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout params
    // suited to parent without attaching it, so the inflated view itself comes back rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewProfileBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ActivityViewProfileBinding((CustomLinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
