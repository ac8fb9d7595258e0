/*
 * Binds the row_loop_description layout: a CustomLinearLayout root with six required children.
 * These include a thumbnail image, a shimmer container, two count text views and an
 * EllipsizingTextView for the description. inflate attaches the row to a parent only on request
 * and then calls bind. bind resolves the six views in field order and builds the binding only when
 * every one is found.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.EllipsizingTextView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RowLoopDescriptionBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final CustomLinearLayout llDrawerRow;

  @NonNull
  public final ShimmerFrameLayout shimmerDrawerRow;

  @NonNull
  public final CustomTextView tvCommentCount;

  /**
   * If the view under this id is not an EllipsizingTextView, bind fails with a ClassCastException
   * at its lookup rather than the missing-view error.
   */
  @NonNull
  public final EllipsizingTextView tvVideoDesc;

  @NonNull
  public final CustomTextView tvViewCount;

  /**
   * Performs no null checks; bind is what ensures each argument is present.
   */
  public RowLoopDescriptionBinding(@NonNull CustomLinearLayout rootView,
      @NonNull AppCompatImageView ivThumb, @NonNull CustomLinearLayout llDrawerRow,
      @NonNull ShimmerFrameLayout shimmerDrawerRow, @NonNull CustomTextView tvCommentCount,
      @NonNull EllipsizingTextView tvVideoDesc, @NonNull CustomTextView tvViewCount) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.llDrawerRow = llDrawerRow;
    this.shimmerDrawerRow = shimmerDrawerRow;
    this.tvCommentCount = tvCommentCount;
    this.tvVideoDesc = tvVideoDesc;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLoopDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row unattached, with a null parent, so its root layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLoopDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attachment is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_loop_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLoopDescriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      // ivThumb is resolved first. If, say, ivThumb is present but llDrawerRow and tvViewCount are
      // missing, the block is left at llDrawerRow, and the exception names only that id.
      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llDrawerRow;
      CustomLinearLayout llDrawerRow = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerRow == null) {
        break missingId;
      }

      id = R.id.shimmerDrawerRow;
      ShimmerFrameLayout shimmerDrawerRow = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDrawerRow == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      CustomTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvVideoDesc;
      EllipsizingTextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      CustomTextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // This is reached only after all six lookups returned non-null.
      return new RowLoopDescriptionBinding((CustomLinearLayout) rootView, ivThumb, llDrawerRow,
          shimmerDrawerRow, tvCommentCount, tvVideoDesc, tvViewCount);
    }
    // Runs only after a break. id still holds the failed lookup, which getResourceName turns into
    // its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
