/*
 * Binds the bottom_sheet_privacy_info layout: a root linear layout that also serves as
 * bottomSheet, a card holding an icon, and three text views. inflate or an outside caller supplies
 * the root, and bind resolves the four child views in a fixed order. bind returns a binding only
 * when all four are present; otherwise it throws a NullPointerException naming the first absent
 * id.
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

public final class BottomSheetPrivacyInfoBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Points to the same view as rootView. bind fills it by casting the root, not by looking it up.
   */
  @NonNull
  public final CustomLinearLayout bottomSheet;

  /**
   * The card and the icon inside it are looked up on their own by id, so neither depends on the
   * other being found first.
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

  public BottomSheetPrivacyInfoBinding(@NonNull CustomLinearLayout rootView,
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

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPrivacyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPrivacyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. The view is added to it after
    // inflation, and only if attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_privacy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPrivacyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast fails with a ClassCastException if the supplied root is not a CustomLinearLayout,
      // before any child is checked.
      CustomLinearLayout bottomSheet = (CustomLinearLayout) rootView;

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

      // Runs only after all five lookups have returned non-null views, which is what makes the
      // @NonNull fields hold.
      return new BottomSheetPrivacyInfoBinding((CustomLinearLayout) rootView, bottomSheet,
          cardIcon, ivIcon, tvOptionDesc, tvOptionTitle, tvTitle);
    }
    // Resolves the id kept by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
