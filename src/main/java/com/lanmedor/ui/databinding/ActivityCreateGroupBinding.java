/*
 * Binds the create-group layout: a RelativeLayout root holding one FrameLayout found by id, with
 * inflate creating the layout and bind wiring the fields or throwing if the frame is missing.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.ui.R;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Same object as rootView, kept under the root's own id name.
   */
  @NonNull
  public final RelativeLayout main;

  public ActivityCreateGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout content, @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.content = content;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found when the block is left early.
    int id;
    missingId: {
      // The only required child; its absence makes bind throw with this id's resource name.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root's own view is
      // taken by casting rather than by lookup.
      RelativeLayout main = (RelativeLayout) rootView;

      return new ActivityCreateGroupBinding((RelativeLayout) rootView, content, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
