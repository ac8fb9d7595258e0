/*
 * Holds typed references to the views of the activity_add_post_link layout, whose root is a
 * CustomLinearLayout. inflate builds the tree detached, attaches it only if asked, and passes it
 * to bind. bind resolves each of the twelve required children by id and constructs the object only
 * once all are found. A missing child ends the lookups at that point and raises an exception
 * naming its id, so later ids are never searched.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityAddPostLinkBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. bind casts the passed view to CustomLinearLayout, so the layout's
   * root must be of that class.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomEditText etAddPostLink;

  @NonNull
  public final CustomImageView imgCloseAddLink;

  @NonNull
  public final CustomImageView ivCancelLink;

  @NonNull
  public final ShapeableImageView ivLinkPreviewImage;

  @NonNull
  public final CustomCardView llInvalidDomain;

  @NonNull
  public final CustomLinearLayout llLinkPreview;

  @NonNull
  public final RecyclerView rvLinkList;

  @NonNull
  public final ShimmerFrameLayout shimmerLinkPreview;

  @NonNull
  public final CustomTextView tvLinkPreviewDescription;

  @NonNull
  public final CustomTextView tvLinkPreviewTitle;

  @NonNull
  public final CustomTextView tvLinkSave;

  /**
   * Typed as plain View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Only assigns the fields and performs no checks. Instances built here directly do not get the
   * presence guarantee that bind gives.
   */
  public ActivityAddPostLinkBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etAddPostLink, @NonNull CustomImageView imgCloseAddLink,
      @NonNull CustomImageView ivCancelLink, @NonNull ShapeableImageView ivLinkPreviewImage,
      @NonNull CustomCardView llInvalidDomain, @NonNull CustomLinearLayout llLinkPreview,
      @NonNull RecyclerView rvLinkList, @NonNull ShimmerFrameLayout shimmerLinkPreview,
      @NonNull CustomTextView tvLinkPreviewDescription, @NonNull CustomTextView tvLinkPreviewTitle,
      @NonNull CustomTextView tvLinkSave, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etAddPostLink = etAddPostLink;
    this.imgCloseAddLink = imgCloseAddLink;
    this.ivCancelLink = ivCancelLink;
    this.ivLinkPreviewImage = ivLinkPreviewImage;
    this.llInvalidDomain = llInvalidDomain;
    this.llLinkPreview = llLinkPreview;
    this.rvLinkList = rvLinkList;
    this.shimmerLinkPreview = shimmerLinkPreview;
    this.tvLinkPreviewDescription = tvLinkPreviewDescription;
    this.tvLinkPreviewTitle = tvLinkPreviewTitle;
    this.tvLinkSave = tvLinkSave;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPostLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree is unattached and its root's layout
    // parameters are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPostLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, is used only to create layout parameters for the root, because
    // attachToRoot is false. Attaching happens in the next step, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_post_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPostLinkBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and reaches
    // the exception below.
    int id;
    // Each break jumps past the return to the failure path. For example, if etAddPostLink exists
    // but imgCloseAddLink does not, id holds R.id.imgCloseAddLink at the break.
    missingId: {
      id = R.id.etAddPostLink;
      CustomEditText etAddPostLink = ViewBindings.findChildViewById(rootView, id);
      if (etAddPostLink == null) {
        break missingId;
      }

      id = R.id.imgCloseAddLink;
      CustomImageView imgCloseAddLink = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAddLink == null) {
        break missingId;
      }

      id = R.id.ivCancelLink;
      CustomImageView ivCancelLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelLink == null) {
        break missingId;
      }

      id = R.id.ivLinkPreviewImage;
      // findChildViewById is generic, so the assignment casts the result to the variable's type. A
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      ShapeableImageView ivLinkPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkPreviewImage == null) {
        break missingId;
      }

      id = R.id.llInvalidDomain;
      CustomCardView llInvalidDomain = ViewBindings.findChildViewById(rootView, id);
      if (llInvalidDomain == null) {
        break missingId;
      }

      id = R.id.llLinkPreview;
      CustomLinearLayout llLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (llLinkPreview == null) {
        break missingId;
      }

      id = R.id.rvLinkList;
      RecyclerView rvLinkList = ViewBindings.findChildViewById(rootView, id);
      if (rvLinkList == null) {
        break missingId;
      }

      id = R.id.shimmerLinkPreview;
      ShimmerFrameLayout shimmerLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLinkPreview == null) {
        break missingId;
      }

      id = R.id.tvLinkPreviewDescription;
      CustomTextView tvLinkPreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPreviewDescription == null) {
        break missingId;
      }

      id = R.id.tvLinkPreviewTitle;
      CustomTextView tvLinkPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvLinkSave;
      CustomTextView tvLinkSave = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSave == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Because the variable is plain View, this lookup can fail only by absence, never by a class
      // mismatch.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast fails with
      // ClassCastException if the layout's root is not a CustomLinearLayout.
      return new ActivityAddPostLinkBinding((CustomLinearLayout) rootView, etAddPostLink,
          imgCloseAddLink, ivCancelLink, ivLinkPreviewImage, llInvalidDomain, llLinkPreview,
          rvLinkList, shimmerLinkPreview, tvLinkPreviewDescription, tvLinkPreviewTitle, tvLinkSave,
          viewDivider);
    }
    // Turns the failing integer id into its package:type/entry resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
