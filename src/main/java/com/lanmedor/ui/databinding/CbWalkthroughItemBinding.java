/*
 * Holds typed references to the four looked-up children of the cb_walkthrough_item layout plus its
 * root. inflate creates the tree and forwards it to bind; bind resolves the children in order and
 * casts the root to CustomConstraintLayout only when constructing the result.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomConstraintLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class CbWalkthroughItemBinding implements ViewBinding {
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final CustomMaterialCardView cardview;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomImageView onboardImg;

  @NonNull
  public final CustomTextView title1;

  public CbWalkthroughItemBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull CustomMaterialCardView cardview, @NonNull CustomTextView description,
      @NonNull CustomImageView onboardImg, @NonNull CustomTextView title1) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.description = description;
    this.onboardImg = onboardImg;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CbWalkthroughItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CbWalkthroughItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching; the root is added
    // only when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cb_walkthrough_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CbWalkthroughItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cardview;
      CustomMaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The layout IDs onboard_img and title_1 map to the fields onboardImg and title1, so search
      // the layout for the underscored names.
      id = R.id.onboard_img;
      CustomImageView onboardImg = ViewBindings.findChildViewById(rootView, id);
      if (onboardImg == null) {
        break missingId;
      }

      id = R.id.title_1;
      CustomTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of the wrong type is reported as a
      // ClassCastException after all four lookups have passed.
      return new CbWalkthroughItemBinding((CustomConstraintLayout) rootView, cardview, description,
          onboardImg, title1);
    }
    // id names the failed lookup; if cardview and description resolve but onboard_img does not,
    // the message names onboard_img rather than the field name onboardImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
