/*
 * Binds one row of an allowed-domain list: a circular logo, the domain name and a divider. inflate
 * creates the row and passes the root to bind. bind finds the three children by id, throws on the
 * first missing one and casts the root to CustomLinearLayout.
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
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * Fields are final references into the row's view tree and are filled only by the constructor.
 */
public final class ItemAllowedDomainBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CircleImageView ivBrandLogo;

  @NonNull
  public final CustomTextView tvDomainName;

  @NonNull
  public final View viewDivider;

  public ItemAllowedDomainBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CircleImageView ivBrandLogo, @NonNull CustomTextView tvDomainName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.tvDomainName = tvDomainName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllowedDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, but the row is added to it only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemAllowedDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_allowed_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivBrandLogo, tvDomainName, then viewDivider, stopping at the first null so later ids
   * are not checked.
   */
  @NonNull
  public static ItemAllowedDomainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBrandLogo;
      CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.tvDomainName;
      CustomTextView tvDomainName = ViewBindings.findChildViewById(rootView, id);
      if (tvDomainName == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // All three children were found; the root cast requires a CustomLinearLayout.
      return new ItemAllowedDomainBinding((CustomLinearLayout) rootView, ivBrandLogo, tvDomainName,
          viewDivider);
    }
    // If only viewDivider is missing, id holds its id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
