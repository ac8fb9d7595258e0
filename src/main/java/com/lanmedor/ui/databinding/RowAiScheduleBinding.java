/*
 * Binds the row_ai_schedule layout and exposes its card, its two text views and its root as typed
 * fields. inflate creates the tree and then calls bind. bind looks up the required children in a
 * fixed order and passes them, with the root, to the constructor. The constructor only stores the
 * references. Because llSchedulePost is the root cast to LinearLayout, rootView and llSchedulePost
 * are always the same object.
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

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class RowAiScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomCardView cardNew;

  @NonNull
  public final LinearLayout llSchedulePost;

  @NonNull
  public final CustomTextView tvScheduleType;

  @NonNull
  public final CustomTextView tvScheduledText;

  public RowAiScheduleBinding(@NonNull LinearLayout rootView, @NonNull CustomCardView cardNew,
      @NonNull LinearLayout llSchedulePost, @NonNull CustomTextView tvScheduleType,
      @NonNull CustomTextView tvScheduledText) {
    this.rootView = rootView;
    this.cardNew = cardNew;
    this.llSchedulePost = llSchedulePost;
    this.tvScheduleType = tvScheduleType;
    this.tvScheduledText = tvScheduledText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAiScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAiScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater only uses the parent for layout params. The real
    // attach happens below, and only on request.
    View root = inflater.inflate(R.layout.row_ai_schedule, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAiScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Each lookup sets id before it runs. A break therefore reports the first missing child in
    // this order: cardNew, then tvScheduleType, then tvScheduledText. For example, if both text
    // views are absent, tvScheduleType is the one named.
    missingId: {
      id = R.id.cardNew;
      CustomCardView cardNew = ViewBindings.findChildViewById(rootView, id);
      if (cardNew == null) {
        break missingId;
      }

      // No lookup is made here and id is not changed, because this field is the root itself. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llSchedulePost = (LinearLayout) rootView;

      id = R.id.tvScheduleType;
      CustomTextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      id = R.id.tvScheduledText;
      CustomTextView tvScheduledText = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledText == null) {
        break missingId;
      }

      return new RowAiScheduleBinding((LinearLayout) rootView, cardNew, llSchedulePost,
          tvScheduleType, tvScheduledText);
    }
    // Reached only through a break, so id always holds a child that was required but not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
