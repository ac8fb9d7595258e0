/*
 * Wraps the view tree of the genuin_toolbar layout in an object whose final fields point at its
 * views, so callers reach them without repeated lookups. Both inflate overloads build the tree and
 * hand its root to bind. bind looks up the one required child, casts the root for rlToolBar, and
 * throws a NullPointerException naming the child if it is absent.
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
import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.ui.R;

public final class GenuinToolbarBinding implements ViewBinding {
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final CircleImageView ivBrandLogo;

  @NonNull
  public final CustomBgRelativeLayout rlToolBar;

  public GenuinToolbarBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull CircleImageView ivBrandLogo, @NonNull CustomBgRelativeLayout rlToolBar) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.rlToolBar = rlToolBar;
  }

  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenuinToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenuinToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater still takes layout params from parent but returns the
    // layout root rather than parent; when attachToParent is true, parent is dereferenced and must
    // be non-null.
    View root = inflater.inflate(R.layout.genuin_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenuinToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBrandLogo;
      CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      // rlToolBar is the root itself, cast rather than looked up, so it is the same object as
      // rootView.
      CustomBgRelativeLayout rlToolBar = (CustomBgRelativeLayout) rootView;

      return new GenuinToolbarBinding((CustomBgRelativeLayout) rootView, ivBrandLogo, rlToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
