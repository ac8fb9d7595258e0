/*
 * Binds the activity_loop_details layout, whose root must be a CustomLinearLayout, to its one
 * required child, a FrameLayout with id fragmentContainer. inflate builds the tree and passes the
 * root to bind, which looks that child up by id and either returns the binding or throws a
 * NullPointerException naming the missing id.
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

public final class ActivityLoopDetailsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * The view at this id must be a FrameLayout or a subclass of it, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityLoopDetailsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView does it below, so parent only supplies layout params
    // during inflation.
    View root = inflater.inflate(R.layout.activity_loop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoopDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id and reports it.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityLoopDetailsBinding((CustomLinearLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
