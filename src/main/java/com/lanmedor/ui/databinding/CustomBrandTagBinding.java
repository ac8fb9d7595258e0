/*
 * Builds a typed handle on the custom_brand_tag layout, a card root holding a circular logo image
 * and a name text. inflate creates the root and optionally adds it to a parent, then passes it to
 * bind. bind looks up the logo first and then the name, and passes both with the root to the
 * constructor. If either is missing, a NullPointerException names the first missing id.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class CustomBrandTagBinding implements ViewBinding {
  @NonNull
  public final CustomMaterialCardView rootView;

  @NonNull
  public final CircleImageView ivBrandLogo;

  @NonNull
  public final CustomTextView tvBrandName;

  /**
   * The constructor stores what it is given without checks; bind is the path that ensures every
   * argument is non-null.
   */
  public CustomBrandTagBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CircleImageView ivBrandLogo, @NonNull CustomTextView tvBrandName) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBrandTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so no LayoutParams are built for it at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBrandTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned view is the card root that bind casts.
    View root = inflater.inflate(R.layout.custom_brand_tag, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBrandTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // If both ivBrandLogo and tvBrandName are absent, only ivBrandLogo is reported, because it
      // is checked first.
      id = R.id.ivBrandLogo;
      CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      CustomTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      // A root that is not a CustomMaterialCardView fails this cast with a ClassCastException,
      // even after both children were found.
      return new CustomBrandTagBinding((CustomMaterialCardView) rootView, ivBrandLogo, tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
