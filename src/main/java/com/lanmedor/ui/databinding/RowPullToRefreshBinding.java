/*
 * Binds the row_pull_to_refresh layout, exposing its LinearLayout root and three views found
 * beneath it. Both inflate methods funnel into bind, which looks up each id in order and throws on
 * the first missing one. The constructor only stores references.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class RowPullToRefreshBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvPullToRefreshMessage;

  /**
   * viewMiddle and viewUpper are plain View, so only their presence is checked, not their class.
   */
  @NonNull
  public final View viewMiddle;

  @NonNull
  public final View viewUpper;

  public RowPullToRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvPullToRefreshMessage, @NonNull View viewMiddle,
      @NonNull View viewUpper) {
    this.rootView = rootView;
    this.tvPullToRefreshMessage = tvPullToRefreshMessage;
    this.viewMiddle = viewMiddle;
    this.viewUpper = viewUpper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPullToRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPullToRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the row root; parent still shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.row_pull_to_refresh, parent, false);
    // parent must be non-null here, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPullToRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    missingId: {
      // Lookups skip rootView itself; the first id not found, in this order, is the one reported.
      id = R.id.tvPullToRefreshMessage;
      CustomTextView tvPullToRefreshMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPullToRefreshMessage == null) {
        break missingId;
      }

      id = R.id.viewMiddle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      id = R.id.viewUpper;
      View viewUpper = ViewBindings.findChildViewById(rootView, id);
      if (viewUpper == null) {
        break missingId;
      }

      return new RowPullToRefreshBinding((LinearLayout) rootView, tvPullToRefreshMessage,
          viewMiddle, viewUpper);
    }
    // Produces the package:type/entry name of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
