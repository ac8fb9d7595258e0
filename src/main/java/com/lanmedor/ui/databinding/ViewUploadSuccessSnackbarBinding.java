/*
 * Holds typed references to the upload-success snackbar layout: a coordinator layout root, a
 * relative layout container, dismiss and thumbnail images, a dismiss layout and a description
 * text. inflate creates R.layout.view_upload_success_snackbar detached, adds it to the parent only
 * on request, and passes it to bind. bind finds the five children in declaration order and builds
 * the binding, or throws NullPointerException with the resource name of the first id not found.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomShapeableImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ViewUploadSuccessSnackbarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CustomImageView ivDismiss;

  @NonNull
  public final CustomShapeableImageView ivUploadThumbnail;

  @NonNull
  public final CustomLinearLayout llDismiss;

  @NonNull
  public final RelativeLayout rlSnackBar;

  @NonNull
  public final CustomTextView tvSnackBarDesc;

  public ViewUploadSuccessSnackbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomImageView ivDismiss, @NonNull CustomShapeableImageView ivUploadThumbnail,
      @NonNull CustomLinearLayout llDismiss, @NonNull RelativeLayout rlSnackBar,
      @NonNull CustomTextView tvSnackBarDesc) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivUploadThumbnail = ivUploadThumbnail;
    this.llDismiss = llDismiss;
    this.rlSnackBar = rlSnackBar;
    this.tvSnackBarDesc = tvSnackBarDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadSuccessSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller decides where the returned root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadSuccessSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the snackbar root itself, which
    // bind needs; attaching to the parent happens explicitly afterwards.
    View root = inflater.inflate(R.layout.view_upload_success_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadSuccessSnackbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order of lookups only affects the error: if both ivDismiss and rlSnackBar are absent,
      // the message names ivDismiss because it is checked first.
      id = R.id.ivDismiss;
      CustomImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ivUploadThumbnail;
      CustomShapeableImageView ivUploadThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadThumbnail == null) {
        break missingId;
      }

      id = R.id.llDismiss;
      CustomLinearLayout llDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.rlSnackBar;
      RelativeLayout rlSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSnackBar == null) {
        break missingId;
      }

      id = R.id.tvSnackBarDesc;
      CustomTextView tvSnackBarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackBarDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ViewUploadSuccessSnackbarBinding((CoordinatorLayout) rootView, ivDismiss,
          ivUploadThumbnail, llDismiss, rlSnackBar, tvSnackBarDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
