/*
 * Gives typed access to the views of the raw_start_new_loop layout, so callers need not call
 * findViewById themselves. Both inflate overloads build the view tree and pass it to bind. bind
 * checks the one required child, then calls the constructor, which only stores the references it
 * is given.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class RawStartNewLoopBinding implements ViewBinding {
  @NonNull
  public final CustomMaterialCardView rootView;

  @NonNull
  public final CustomMaterialCardView cardMain;

  @NonNull
  public final CustomTextView tvCreateLoopDesc;

  public RawStartNewLoopBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomMaterialCardView cardMain, @NonNull CustomTextView tvCreateLoopDesc) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.tvCreateLoopDesc = tvCreateLoopDesc;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RawStartNewLoopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawStartNewLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is always false here and done by hand below, so both inflate paths end in the same bind
    // call.
    View root = inflater.inflate(R.layout.raw_start_new_loop, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, because this call would then
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawStartNewLoopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    CustomMaterialCardView cardMain = (CustomMaterialCardView) rootView;

    int id;
    // The id is set before each lookup, so a break leaves it holding the id of the view that was
    // not found.
    missingId: {
      id = R.id.tvCreateLoopDesc;
      CustomTextView tvCreateLoopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLoopDesc == null) {
        break missingId;
      }

      return new RawStartNewLoopBinding((CustomMaterialCardView) rootView, cardMain,
          tvCreateLoopDesc);
    }
    // getResourceName turns the numeric id into its full resource name, so the error message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
