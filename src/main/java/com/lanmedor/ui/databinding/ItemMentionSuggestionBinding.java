/*
 * Binds the three views of the item_mention_suggestion layout, a picture view and two text views,
 * to final fields. inflate builds the layout and passes its root to bind. bind checks each child
 * by id and throws, naming the first absent one, before the constructor runs.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemMentionSuggestionBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final CustomTextView tvMainText;

  @NonNull
  public final CustomTextView tvSubText;

  public ItemMentionSuggestionBinding(@NonNull CustomLinearLayout rootView,
      @NonNull DisplayPictureView llDp, @NonNull CustomTextView tvMainText,
      @NonNull CustomTextView tvSubText) {
    this.rootView = rootView;
    this.llDp = llDp;
    this.tvMainText = tvMainText;
    this.tvSubText = tvSubText;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentionSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentionSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only borrows parent for layout params, and the
    // root is added explicitly below.
    View root = inflater.inflate(R.layout.item_mention_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentionSuggestionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run llDp, tvMainText, tvSubText in that order. If llDp exists but tvMainText does
    // not, the break leaves id at R.id.tvMainText and the message names that view.
    missingId: {
      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      CustomTextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      CustomTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      // The root must be a CustomLinearLayout for this cast to succeed.
      return new ItemMentionSuggestionBinding((CustomLinearLayout) rootView, llDp, tvMainText,
          tvSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
