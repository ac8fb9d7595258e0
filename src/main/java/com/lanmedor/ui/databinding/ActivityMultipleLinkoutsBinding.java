/*
 * Binds the activity_multiple_linkouts layout to seventeen fields. These are its
 * CustomBgRelativeLayout root (held twice, as rootView and main), fourteen child views found by
 * id, and an AppbarLinkoutPreviewBinding made from the view with id linkOutPreview. inflate builds
 * the tree and hands the root to bind, which checks each id in a fixed order and throws a
 * NullPointerException naming the first one that is not found. The nested bind runs at its place
 * in that order, before llHeader and the ids after it are looked up.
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

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCollapsingToolbarLayout;
import com.lanmedor.core.ui.customview.CustomCoordinatorLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMultipleLinkoutsBinding implements ViewBinding {
  /**
   * The root that bind received and getRoot returns; main refers to the same view.
   */
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomCoordinatorLayout coordinator;

  @NonNull
  public final CustomMaterialCardView cvNewLink;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivNewLink;

  /**
   * Holds a binding built from the view with id linkOutPreview, not that view itself; this class
   * keeps no separate reference to the view.
   */
  @NonNull
  public final AppbarLinkoutPreviewBinding linkOutPreview;

  @NonNull
  public final CustomLinearLayout llHeader;

  @NonNull
  public final CustomLinearLayout llNewLink;

  @NonNull
  public final CustomLinearLayout llRvParent;

  /**
   * Set by bind to the root, not to a child, so it is the same object as rootView.
   */
  @NonNull
  public final CustomBgRelativeLayout main;

  @NonNull
  public final RelativeLayout rlLinksHeader;

  @NonNull
  public final RecyclerView rvCreateLinks;

  @NonNull
  public final CustomTextView tvDone;

  @NonNull
  public final CustomTextView tvHeaderText;

  @NonNull
  public final CustomTextView tvNewLink;

  /**
   * Stores the arguments as given; bind is what supplies the root for both rootView and main and a
   * binding for linkOutPreview.
   */
  public ActivityMultipleLinkoutsBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull CustomCoordinatorLayout coordinator, @NonNull CustomMaterialCardView cvNewLink,
      @NonNull CustomImageView ivBack, @NonNull CustomImageView ivNewLink,
      @NonNull AppbarLinkoutPreviewBinding linkOutPreview, @NonNull CustomLinearLayout llHeader,
      @NonNull CustomLinearLayout llNewLink, @NonNull CustomLinearLayout llRvParent,
      @NonNull CustomBgRelativeLayout main, @NonNull RelativeLayout rlLinksHeader,
      @NonNull RecyclerView rvCreateLinks, @NonNull CustomTextView tvDone,
      @NonNull CustomTextView tvHeaderText, @NonNull CustomTextView tvNewLink) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.cvNewLink = cvNewLink;
    this.ivBack = ivBack;
    this.ivNewLink = ivNewLink;
    this.linkOutPreview = linkOutPreview;
    this.llHeader = llHeader;
    this.llNewLink = llNewLink;
    this.llRvParent = llRvParent;
    this.main = main;
    this.rlLinksHeader = rlLinksHeader;
    this.rvCreateLinks = rvCreateLinks;
    this.tvDone = tvDone;
    this.tvHeaderText = tvHeaderText;
    this.tvNewLink = tvNewLink;
  }

  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleLinkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleLinkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false and done by addView below, so parent only supplies layout params during
    // inflation; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_multiple_linkouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CustomBgRelativeLayout root that contains every id checked below, including one
   * whose view AppbarLinkoutPreviewBinding can bind.
   */
  @NonNull
  public static ActivityMultipleLinkoutsBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id and reports it.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, if cvNewLink and tvDone are both absent, cvNewLink is reported because it is
    // checked first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CustomCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CustomCoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.cvNewLink;
      CustomMaterialCardView cvNewLink = ViewBindings.findChildViewById(rootView, id);
      if (cvNewLink == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNewLink;
      CustomImageView ivNewLink = ViewBindings.findChildViewById(rootView, id);
      if (ivNewLink == null) {
        break missingId;
      }

      // Looked up as a plain View because only AppbarLinkoutPreviewBinding.bind uses it.
      id = R.id.linkOutPreview;
      View linkOutPreview = ViewBindings.findChildViewById(rootView, id);
      if (linkOutPreview == null) {
        break missingId;
      }
      // The nested binding is made right away, before llHeader and the later ids are checked, and
      // it takes the view's place in the final binding.
      AppbarLinkoutPreviewBinding binding_linkOutPreview = AppbarLinkoutPreviewBinding.bind(linkOutPreview);

      id = R.id.llHeader;
      CustomLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llNewLink;
      CustomLinearLayout llNewLink = ViewBindings.findChildViewById(rootView, id);
      if (llNewLink == null) {
        break missingId;
      }

      id = R.id.llRvParent;
      CustomLinearLayout llRvParent = ViewBindings.findChildViewById(rootView, id);
      if (llRvParent == null) {
        break missingId;
      }

      // main is the root itself, so it is cast instead of looked up and id is left unchanged. A
      // root of another type throws ClassCastException here, before rlLinksHeader and the later
      // ids are checked.
      CustomBgRelativeLayout main = (CustomBgRelativeLayout) rootView;

      id = R.id.rlLinksHeader;
      RelativeLayout rlLinksHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlLinksHeader == null) {
        break missingId;
      }

      id = R.id.rvCreateLinks;
      RecyclerView rvCreateLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvCreateLinks == null) {
        break missingId;
      }

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      CustomTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.tvNewLink;
      CustomTextView tvNewLink = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLink == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as main, and the nested binding is passed
      // instead of the linkOutPreview view.
      return new ActivityMultipleLinkoutsBinding((CustomBgRelativeLayout) rootView, appBarLayout,
          collapsingToolbar, coordinator, cvNewLink, ivBack, ivNewLink,
          binding_linkOutPreview, llHeader, llNewLink, llRvParent, main, rlLinksHeader,
          rvCreateLinks, tvDone, tvHeaderText, tvNewLink);
    }
    // getResourceName returns the package:type/entry form, so a missing tvNewLink gives a message
    // ending in ":id/tvNewLink".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
