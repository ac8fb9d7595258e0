/*
 * Wraps the item_top_search_people layout in a holder that exposes its display picture and
 * nickname text. inflate creates the layout, and bind checks both children by ID, throwing a
 * NullPointerException that names the first one absent.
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

public final class ItemTopSearchPeopleBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final CustomTextView tvNickname;

  public ItemTopSearchPeopleBinding(@NonNull CustomLinearLayout rootView,
      @NonNull DisplayPictureView llDp, @NonNull CustomTextView tvNickname) {
    this.rootView = rootView;
    this.llDp = llDp;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopSearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens on the next lines so the returned
    // root is the item view, and the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_top_search_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopSearchPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run llDp first, then tvNickname. If both are missing, id still holds the llDp ID at
    // the break, so only that one is reported.
    missingId: {
      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      CustomTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CustomLinearLayout.
      return new ItemTopSearchPeopleBinding((CustomLinearLayout) rootView, llDp, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
