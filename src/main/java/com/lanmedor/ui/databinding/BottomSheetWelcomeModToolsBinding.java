/*
 * Gives typed access to the views of the bottom_sheet_welcome_mod_tools layout. The two inflate
 * methods create the view tree and route it through bind, which casts the root, resolves five
 * children in order, and either returns a fully populated immutable holder or throws.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class BottomSheetWelcomeModToolsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Always the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final CustomLinearLayout bottomSheet;

  /**
   * cardIcon and ivIcon are looked up independently from the root; nothing here checks that the
   * image sits inside the card.
   */
  @NonNull
  public final CustomCardView cardIcon;

  @NonNull
  public final CustomImageView ivIcon;

  @NonNull
  public final CustomTextView tvOptionDesc;

  @NonNull
  public final CustomTextView tvOptionTitle;

  @NonNull
  public final CustomTextView tvTitle;

  public BottomSheetWelcomeModToolsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout bottomSheet, @NonNull CustomCardView cardIcon,
      @NonNull CustomImageView ivIcon, @NonNull CustomTextView tvOptionDesc,
      @NonNull CustomTextView tvOptionTitle, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cardIcon = cardIcon;
    this.ivIcon = ivIcon;
    this.tvOptionDesc = tvOptionDesc;
    this.tvOptionTitle = tvOptionTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as CustomLinearLayout, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWelcomeModToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then calls
   * addView when attachment is requested; a null parent with a true flag fails at that call.
   */
  @NonNull
  public static BottomSheetWelcomeModToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_welcome_mod_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWelcomeModToolsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root of any other type fails here with a ClassCastException, before any child lookup.
      final CustomLinearLayout bottomSheet = (CustomLinearLayout) rootView;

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

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetWelcomeModToolsBinding((CustomLinearLayout) rootView, bottomSheet,
          cardIcon, ivIcon, tvOptionDesc, tvOptionTitle, tvTitle);
    }
    // The labelled break leaves id at the failed lookup; with cardIcon, ivIcon and tvOptionDesc
    // found but tvOptionTitle missing, the message names tvOptionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
