/*
 * Wraps the item_reward_points layout, whose single required child is tvEngageInfo, as a typed
 * holder. inflate builds the layout and hands the root to bind, which checks for that child and
 * throws a NullPointerException with its resource name when it is missing.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemRewardPointsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView tvEngageInfo;

  public ItemRewardPointsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView tvEngageInfo) {
    this.rootView = rootView;
    this.tvEngageInfo = tvEngageInfo;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attaching is done separately
    // so that the item root, not the parent, goes to bind, and the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_reward_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvEngageInfo;
      CustomTextView tvEngageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEngageInfo == null) {
        break missingId;
      }

      // The root is cast to CustomLinearLayout, so this layout must keep that class as its top
      // element.
      return new ItemRewardPointsBinding((CustomLinearLayout) rootView, tvEngageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
