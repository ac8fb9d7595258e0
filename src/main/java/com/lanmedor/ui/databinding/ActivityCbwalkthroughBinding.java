/*
 * Inflates the walkthrough layout and wraps its root and seven child views in one object whose
 * public final fields are set once at construction. Both inflate overloads end in bind. bind looks
 * up each required id under the root, stops at the first one that is absent, and otherwise builds
 * the wrapper with the root cast to CustomConstraintLayout. After that, callers reach each child
 * view directly through the fields and hand getRoot to whatever hosts the screen.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lanmedor.core.ui.customview.CustomConstraintLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed view-binding wrapper.
 *
 * <p>It binds the views declared in the source layout to typed fields and
 * provides a {@link #getRoot()} of type {@link CustomConstraintLayout}.</p>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityCbwalkthroughBinding implements ViewBinding {
  /**
   * Root view of the inflated layout.
   */
  @NonNull
  public final CustomConstraintLayout rootView;

  /**
   * Each view field below holds the view that bind found under the id of the same name. When bind
   * builds the object, none of these fields is null, because bind throws before construction if
   * any lookup fails.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final CustomMaterialButton btnRequest;

  @NonNull
  public final CustomImageView ivClose;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomTextView tvNotNow;

  @NonNull
  public final CustomLinearLayout viewDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views exactly as given and does no lookup or check. A caller that uses this
   * constructor directly instead of bind must supply matching, non-null views itself.
   */
  public ActivityCbwalkthroughBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull CustomMaterialButton btnRequest,
      @NonNull CustomImageView ivClose, @NonNull TabLayout tabs, @NonNull CustomTextView tvNotNow,
      @NonNull CustomLinearLayout viewDivider, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnRequest = btnRequest;
    this.ivClose = ivClose;
    this.tabs = tabs;
    this.tvNotNow = tvNotNow;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCbwalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to create layout params from, so the returned
    // root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCbwalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root view. A
    // parent passed here still lets the inflater create fitting layout params. Attaching, if asked
    // for, happens through addView on the next lines.
    View root = inflater.inflate(R.layout.activity_cbwalkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCbwalkthroughBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If several views are absent, the error names
      // only the earliest one in this order.
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnRequest;
      CustomMaterialButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.ivClose;
      CustomImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      CustomTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      CustomLinearLayout viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast throws ClassCastException if
      // the root is not a CustomConstraintLayout.
      return new ActivityCbwalkthroughBinding((CustomConstraintLayout) rootView, bottomContainer,
          btnRequest, ivClose, tabs, tvNotNow, viewDivider, viewPager);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, if ivClose is absent, bottomContainer and btnRequest were already found, and the
    // message names the ivClose resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
