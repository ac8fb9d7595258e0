/*
 * Binds the views of the item_mod_tools layout to final fields: an icon card, two image views, two
 * relative layouts, two text views and a divider. inflate creates the tree and passes the root to
 * bind. bind looks up each child by id and either throws, naming the first missing one, or builds
 * the binding. rlMain is not looked up but is the root itself, so rootView and rlMain refer to the
 * same view.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemModToolsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomCardView cardIcon;

  @NonNull
  public final CustomImageView ivIcon;

  @NonNull
  public final CustomImageView ivTick;

  @NonNull
  public final RelativeLayout rlInner;

  /**
   * Same object as rootView; bind assigns it from the root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final CustomTextView tvOptionDesc;

  @NonNull
  public final CustomTextView tvOptionTitle;

  @NonNull
  public final View viewDivider;

  public ItemModToolsBinding(@NonNull RelativeLayout rootView, @NonNull CustomCardView cardIcon,
      @NonNull CustomImageView ivIcon, @NonNull CustomImageView ivTick,
      @NonNull RelativeLayout rlInner, @NonNull RelativeLayout rlMain,
      @NonNull CustomTextView tvOptionDesc, @NonNull CustomTextView tvOptionTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.ivIcon = ivIcon;
    this.ivTick = ivTick;
    this.rlInner = rlInner;
    this.rlMain = rlMain;
    this.tvOptionDesc = tvOptionDesc;
    this.tvOptionTitle = tvOptionTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root, not the parent; attaching is done by
    // addView below when requested.
    View root = inflater.inflate(R.layout.item_mod_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModToolsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the view not found. Checks
    // run in field order, so the first absent view is the one reported.
    missingId: {
      id = R.id.cardIcon;
      CustomCardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      CustomImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTick;
      CustomImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.rlInner;
      RelativeLayout rlInner = ViewBindings.findChildViewById(rootView, id);
      if (rlInner == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the children of rootView, so the root is
      // taken by cast instead of by id. id is left unchanged because this step cannot fail for a
      // missing view.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvOptionDesc;
      CustomTextView tvOptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDesc == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      CustomTextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Both this cast and the one for rlMain need a RelativeLayout root; any other root type
      // throws ClassCastException.
      return new ItemModToolsBinding((RelativeLayout) rootView, cardIcon, ivIcon, ivTick, rlInner,
          rlMain, tvOptionDesc, tvOptionTitle, viewDivider);
    }
    // Converts the saved int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
