/*
 * Holds typed references to the four views of layout_no_internet_screen. bind finds each by id
 * below the root and throws on the first one missing, and inflate always goes through bind.
 */
package com.lanmedor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanmedor.core.R;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;

/** Binds layout_no_internet_screen: the no-connection message with its try-again button. */
public final class LayoutNoInternetScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CustomLinearLayout, throwing
   * ClassCastException for any other type.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btntryAgain;

  @NonNull
  public final CustomImageView ivNoNetwork;

  /**
   * Named from the snake_case id layout_no_internet_title; noInternetSubTxt likewise comes from
   * no_internet_sub_txt.
   */
  @NonNull
  public final CustomTextView layoutNoInternetTitle;

  @NonNull
  public final CustomTextView noInternetSubTxt;

  /**
   * Stores the views without checks; bind is the path that verifies them.
   */
  public LayoutNoInternetScreenBinding(@NonNull CustomLinearLayout rootView, @NonNull CustomMaterialButton btntryAgain, @NonNull CustomImageView ivNoNetwork, @NonNull CustomTextView layoutNoInternetTitle, @NonNull CustomTextView noInternetSubTxt) {
    this.rootView = rootView;
    this.btntryAgain = btntryAgain;
    this.ivNoNetwork = ivNoNetwork;
    this.layoutNoInternetTitle = layoutNoInternetTitle;
    this.noInternetSubTxt = noInternetSubTxt;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters aren't resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_internet_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetScreenBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Lookups run in this order; a break skips the return and reaches the throw.
    missingId: {
      id = R.id.btntryAgain;
      CustomMaterialButton btntryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btntryAgain == null) {
        break missingId;
      }

      id = R.id.ivNoNetwork;
      CustomImageView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.layout_no_internet_title;
      CustomTextView layoutNoInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternetTitle == null) {
        break missingId;
      }

      id = R.id.no_internet_sub_txt;
      CustomTextView noInternetSubTxt = ViewBindings.findChildViewById(rootView, id);
      if (noInternetSubTxt == null) {
        break missingId;
      }

      return new LayoutNoInternetScreenBinding((CustomLinearLayout) rootView, btntryAgain, ivNoNetwork, layoutNoInternetTitle, noInternetSubTxt);
    }
    // getResourceName gives the full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
