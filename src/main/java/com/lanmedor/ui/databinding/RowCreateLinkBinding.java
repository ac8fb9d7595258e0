/*
 * Binds the row_create_link layout to typed fields. inflate builds the tree and calls bind. bind
 * checks seventeen descendants in a fixed order and wraps them, together with the root, in one
 * holder. The root must be a CustomMaterialCardView. Binding stops at the first id that is not
 * found, with a NullPointerException naming it, so a layout change that drops or renames any of
 * these ids makes every inflate of this row fail.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomEditTextWithError;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.expandablelayout.ExpandableLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RowCreateLinkBinding implements ViewBinding {
  public final CustomMaterialCardView rootView;

  /**
   * A separate card found below the root, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final CustomMaterialCardView cvThumbnail;

  @NonNull
  public final CustomEditTextWithError etTitle;

  @NonNull
  public final CustomEditTextWithError etUrl;

  @NonNull
  public final ExpandableLayout expandView;

  @NonNull
  public final CustomImageView ivDeleteCollapsed;

  @NonNull
  public final CustomImageView ivDeleteExpanded;

  @NonNull
  public final CustomImageView ivDrag;

  @NonNull
  public final CustomImageView ivEditImage;

  @NonNull
  public final CustomImageView ivPlaceHolderCollapsed;

  @NonNull
  public final CustomImageView ivPlaceholder;

  @NonNull
  public final CustomImageView ivThumbnail;

  @NonNull
  public final CustomImageView ivThumbnailCollapsed;

  @NonNull
  public final LinearLayout llCollapseView;

  @NonNull
  public final CircularProgressIndicator progressImageCollapsed;

  @NonNull
  public final CircularProgressIndicator progressImageExpanded;

  @NonNull
  public final CustomTextView tvLink;

  @NonNull
  public final CustomTextView tvLinkTitle;

  /**
   * Eight parameters are CustomImageView, and the pairs of CircularProgressIndicator,
   * CustomEditTextWithError and CustomTextView also share types, so arguments passed out of order
   * compile without error; bind passes them in field order.
   */
  public RowCreateLinkBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomMaterialCardView cvThumbnail, @NonNull CustomEditTextWithError etTitle,
      @NonNull CustomEditTextWithError etUrl, @NonNull ExpandableLayout expandView,
      @NonNull CustomImageView ivDeleteCollapsed, @NonNull CustomImageView ivDeleteExpanded,
      @NonNull CustomImageView ivDrag, @NonNull CustomImageView ivEditImage,
      @NonNull CustomImageView ivPlaceHolderCollapsed, @NonNull CustomImageView ivPlaceholder,
      @NonNull CustomImageView ivThumbnail, @NonNull CustomImageView ivThumbnailCollapsed,
      @NonNull LinearLayout llCollapseView,
      @NonNull CircularProgressIndicator progressImageCollapsed,
      @NonNull CircularProgressIndicator progressImageExpanded, @NonNull CustomTextView tvLink,
      @NonNull CustomTextView tvLinkTitle) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.etTitle = etTitle;
    this.etUrl = etUrl;
    this.expandView = expandView;
    this.ivDeleteCollapsed = ivDeleteCollapsed;
    this.ivDeleteExpanded = ivDeleteExpanded;
    this.ivDrag = ivDrag;
    this.ivEditImage = ivEditImage;
    this.ivPlaceHolderCollapsed = ivPlaceHolderCollapsed;
    this.ivPlaceholder = ivPlaceholder;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailCollapsed = ivThumbnailCollapsed;
    this.llCollapseView = llCollapseView;
    this.progressImageCollapsed = progressImageCollapsed;
    this.progressImageExpanded = progressImageExpanded;
    this.tvLink = tvLink;
    this.tvLinkTitle = tvLinkTitle;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCreateLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout parameters are dropped and nothing is attached;
    // callers placing the card in a list usually need the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCreateLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the layout params, and addView below does
    // the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_create_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCreateLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first null lookup breaks to the throw after this block. id keeps the failed id, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.cvThumbnail;
      // findChildViewById looks at any depth below rootView, so a view does not need to be a
      // direct child of the card.
      CustomMaterialCardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.etTitle;
      CustomEditTextWithError etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.etUrl;
      CustomEditTextWithError etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.expandView;
      ExpandableLayout expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.ivDeleteCollapsed;
      CustomImageView ivDeleteCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteCollapsed == null) {
        break missingId;
      }

      id = R.id.ivDeleteExpanded;
      CustomImageView ivDeleteExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteExpanded == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      CustomImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.ivEditImage;
      CustomImageView ivEditImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditImage == null) {
        break missingId;
      }

      // The ids ivPlaceHolderCollapsed and ivPlaceholder differ in capitalisation and refer to two
      // separate views.
      id = R.id.ivPlaceHolderCollapsed;
      CustomImageView ivPlaceHolderCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolderCollapsed == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      CustomImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      CustomImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailCollapsed;
      CustomImageView ivThumbnailCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailCollapsed == null) {
        break missingId;
      }

      id = R.id.llCollapseView;
      LinearLayout llCollapseView = ViewBindings.findChildViewById(rootView, id);
      if (llCollapseView == null) {
        break missingId;
      }

      id = R.id.progressImageCollapsed;
      CircularProgressIndicator progressImageCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (progressImageCollapsed == null) {
        break missingId;
      }

      id = R.id.progressImageExpanded;
      CircularProgressIndicator progressImageExpanded = ViewBindings.findChildViewById(rootView, id);
      if (progressImageExpanded == null) {
        break missingId;
      }

      id = R.id.tvLink;
      CustomTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      CustomTextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrong root type with a
      // missing child reports the missing id rather than a ClassCastException.
      return new RowCreateLinkBinding((CustomMaterialCardView) rootView, cvThumbnail, etTitle, etUrl,
          expandView, ivDeleteCollapsed, ivDeleteExpanded, ivDrag, ivEditImage,
          ivPlaceHolderCollapsed, ivPlaceholder, ivThumbnail, ivThumbnailCollapsed,
          llCollapseView, progressImageCollapsed, progressImageExpanded, tvLink, tvLinkTitle);
    }
    // Example: if etUrl is absent, cvThumbnail and etTitle are found, id holds R.id.etUrl, and the
    // message names package:id/etUrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
