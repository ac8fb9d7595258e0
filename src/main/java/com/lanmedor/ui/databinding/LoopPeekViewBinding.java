/*
 * Binds the loop peek layout: a RelativeLayout root holding an options card, a linear container
 * and a RecyclerView. Both inflate overloads end in bind, which resolves the three children in
 * order and throws an exception naming the first one absent. The fields give callers direct typed
 * access to each child without further lookups.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.ui.R;

public final class LoopPeekViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomCardView cvOptions;

  @NonNull
  public final LinearLayout llLoop;

  @NonNull
  public final RecyclerView peekRecyclerView;

  /**
   * Stores references without checking them; bind verifies that each one exists first.
   */
  public LoopPeekViewBinding(@NonNull RelativeLayout rootView, @NonNull CustomCardView cvOptions,
      @NonNull LinearLayout llLoop, @NonNull RecyclerView peekRecyclerView) {
    this.rootView = rootView;
    this.cvOptions = cvOptions;
    this.llLoop = llLoop;
    this.peekRecyclerView = peekRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoopPeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoopPeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is this layout's root and is what bind receives.
    View root = inflater.inflate(R.layout.loop_peek_view, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoopPeekViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvOptions;
      CustomCardView cvOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOptions == null) {
        break missingId;
      }

      id = R.id.llLoop;
      LinearLayout llLoop = ViewBindings.findChildViewById(rootView, id);
      if (llLoop == null) {
        break missingId;
      }

      // The ID is snake_case while the field is camelCase; both refer to the same view.
      id = R.id.peek_recycler_view;
      RecyclerView peekRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (peekRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new LoopPeekViewBinding((RelativeLayout) rootView, cvOptions, llLoop,
          peekRecyclerView);
    }
    // For example, if cvOptions and llLoop exist but peek_recycler_view does not, id was last set
    // to R.id.peek_recycler_view and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
