/*
 * Inflates the community onboarding layout and binds its CustomConstraintLayout root and six child
 * views, including create and join buttons, a logo, tabs and a pager. Both inflate overloads end
 * in bind. bind resolves the ids in field order and throws at the first one missing. Some layout
 * ids use underscores while the field names are camelCase, so the names in error messages can
 * differ from the field names.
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

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomConstraintLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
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
public final class ActivityCommunityOnboardingBinding implements ViewBinding {
  /**
   * Root view of the inflated layout.
   */
  @NonNull
  public final CustomConstraintLayout rootView;

  /**
   * When built by bind, each view field below is non-null, because any failed lookup throws before
   * construction.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final CustomMaterialButton btnCreateCommunity;

  @NonNull
  public final CustomMaterialButton btnJoinCommunity;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the given views without checks. Only bind ensures they come from the same inflated
   * tree.
   */
  public ActivityCommunityOnboardingBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull CustomMaterialButton btnCreateCommunity,
      @NonNull CustomMaterialButton btnJoinCommunity, @NonNull CircleImageView logo,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnCreateCommunity = btnCreateCommunity;
    this.btnJoinCommunity = btnJoinCommunity;
    this.logo = logo;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root for bind.
    // Attaching is done afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_community_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityOnboardingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The layout id is btn_create_community while the field is btnCreateCommunity, so an error
      // here reports the underscored name.
      id = R.id.btn_create_community;
      CustomMaterialButton btnCreateCommunity = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCommunity == null) {
        break missingId;
      }

      id = R.id.btn_join_community;
      CustomMaterialButton btnJoinCommunity = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinCommunity == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root to be a
      // CustomConstraintLayout.
      return new ActivityCommunityOnboardingBinding((CustomConstraintLayout) rootView,
          bottomContainer, btnCreateCommunity, btnJoinCommunity, logo, tabs, viewPager);
    }
    // id is the first id whose lookup came back null. For example, if logo is missing, the three
    // views before it were found and the message names the logo resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
