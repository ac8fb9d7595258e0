/*
 * Binds the community setup drawer layout, whose root is a CustomConstraintLayout holding a
 * circular step bar, a text view, two image views, a relative layout and a RecyclerView. The
 * three-argument inflate builds R.layout.fragment_community_setup_drawer and passes the root to
 * bind; the one-argument form delegates to it. bind resolves six child ids in a fixed order and
 * passes the views to the constructor. No nested bindings are involved, so every field is a direct
 * view reference, and a missing id ends with an exception naming it.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomConstraintLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.CustomCircularStepBar;

public final class FragmentCommunitySetupDrawerBinding implements ViewBinding {
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final CustomCircularStepBar circleProgress;

  @NonNull
  public final CustomTextView completeCommunitySetupTxt;

  @NonNull
  public final CustomImageView imgBg;

  @NonNull
  public final CustomImageView imgCloseDrawer;

  /**
   * Typed as a plain RelativeLayout, so bind's lookup under R.id.progress_bar_component only
   * compiles against, and returns, that class.
   */
  @NonNull
  public final RelativeLayout progressBarComponent;

  @NonNull
  public final RecyclerView rvCommunityDrawer;

  /**
   * Stores the arguments without checks; bind is the path that guarantees none are null.
   */
  public FragmentCommunitySetupDrawerBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull CustomCircularStepBar circleProgress,
      @NonNull CustomTextView completeCommunitySetupTxt, @NonNull CustomImageView imgBg,
      @NonNull CustomImageView imgCloseDrawer,
      @NonNull RelativeLayout progressBarComponent, @NonNull RecyclerView rvCommunityDrawer) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.completeCommunitySetupTxt = completeCommunitySetupTxt;
    this.imgBg = imgBg;
    this.imgCloseDrawer = imgCloseDrawer;
    this.progressBarComponent = progressBarComponent;
    this.rvCommunityDrawer = rvCommunityDrawer;
  }

  /**
   * Returns the root with its concrete CustomConstraintLayout type instead of the plain View the
   * interface declares.
   */
  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached.
   */
  @NonNull
  public static FragmentCommunitySetupDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView only after inflation; with attachToParent true, parent must be
   * non-null.
   */
  @NonNull
  public static FragmentCommunitySetupDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_community_setup_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Several ids here use snake_case while the fields use camelCase; each field is tied only to its
   * R.id constant, so renaming an id in the layout means changing the matching constant here. With
   * img_bg and rv_community_drawer both absent, only img_bg is reported.
   */
  @NonNull
  public static FragmentCommunitySetupDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.circleProgress;
      CustomCircularStepBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.complete_community_setup_txt;
      CustomTextView completeCommunitySetupTxt = ViewBindings.findChildViewById(rootView, id);
      if (completeCommunitySetupTxt == null) {
        break missingId;
      }

      id = R.id.img_bg;
      CustomImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close_drawer;
      CustomImageView imgCloseDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDrawer == null) {
        break missingId;
      }

      id = R.id.progress_bar_component;
      RelativeLayout progressBarComponent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarComponent == null) {
        break missingId;
      }

      id = R.id.rv_community_drawer;
      RecyclerView rvCommunityDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunityDrawer == null) {
        break missingId;
      }

      // The cast assumes the root is this layout's CustomConstraintLayout; any other root type
      // throws ClassCastException after the lookups succeed.
      return new FragmentCommunitySetupDrawerBinding((CustomConstraintLayout) rootView,
          circleProgress, completeCommunitySetupTxt, imgBg, imgCloseDrawer,
          progressBarComponent, rvCommunityDrawer);
    }
    // The id is left at the failed lookup, so getResourceName yields the name of that first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
