/*
 * Binds the views of the activity_edit_community_display_name layout: a name edit text, back and
 * clear-text images, and a done text under a CustomLinearLayout root. Either inflate overload
 * inflates the layout and calls bind. bind resolves all four children by id before constructing
 * the binding, and otherwise throws naming the missing view.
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
 * Holds only references; each field is non-null because bind constructs the binding only once
 * every lookup has succeeded.
 */
public final class ActivityEditCommunityDisplayNameBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomEditText etCommunityName;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivClearText;

  @NonNull
  public final CustomTextView tvDone;

  public ActivityEditCommunityDisplayNameBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etCommunityName, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivClearText, @NonNull CustomTextView tvDone) {
    this.rootView = rootView;
    this.etCommunityName = etCommunityName;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCommunityDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCommunityDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not parent, is returned; attaching with a null parent would
    // throw on addView.
    View root = inflater.inflate(R.layout.activity_edit_community_display_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCommunityDisplayNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order decides the message: if etCommunityName and tvDone are both missing, only
    // etCommunityName is named.
    missingId: {
      id = R.id.etCommunityName;
      CustomEditText etCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (etCommunityName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      CustomImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root is cast last; calling bind on a root of any other class fails here with
      // ClassCastException.
      return new ActivityEditCommunityDisplayNameBinding((CustomLinearLayout) rootView,
          etCommunityName, ivBack, ivClearText, tvDone);
    }
    // Reached only when a lookup returned null; id still names that view, so it is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
