/*
 * Binds the views of the activity_edit_community_description layout: an edit text, a back image, a
 * counter text and a done text under a CustomLinearLayout root. The inflate overloads inflate that
 * layout and hand its root to bind. bind finds all four children by id, in order, before building
 * the binding, and throws naming the first one it cannot find.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * Fields are final and set once by the constructor; they point into the tree that bind received.
 */
public final class ActivityEditCommunityDescriptionBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomEditText etCommunityDescription;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomTextView tvCommunityDescriptionCounter;

  @NonNull
  public final CustomTextView tvDone;

  public ActivityEditCommunityDescriptionBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etCommunityDescription, @NonNull CustomImageView ivBack,
      @NonNull CustomTextView tvCommunityDescriptionCounter, @NonNull CustomTextView tvDone) {
    this.rootView = rootView;
    this.etCommunityDescription = etCommunityDescription;
    this.ivBack = ivBack;
    this.tvCommunityDescriptionCounter = tvCommunityDescriptionCounter;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCommunityDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCommunityDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next lines so the returned root is the inflated view. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_community_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCommunityDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run etCommunityDescription, ivBack, tvCommunityDescriptionCounter, tvDone; the first
    // null breaks out here with id still set to that view.
    missingId: {
      id = R.id.etCommunityDescription;
      CustomEditText etCommunityDescription = ViewBindings.findChildViewById(rootView, id);
      if (etCommunityDescription == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCommunityDescriptionCounter;
      CustomTextView tvCommunityDescriptionCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityDescriptionCounter == null) {
        break missingId;
      }

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root is cast after all four children are found; a root that is not a
      // CustomLinearLayout throws ClassCastException here.
      return new ActivityEditCommunityDescriptionBinding((CustomLinearLayout) rootView,
          etCommunityDescription, ivBack, tvCommunityDescriptionCounter, tvDone);
    }
    // Only reached by a break; turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
