/*
 * Binds the white no-internet screen layout, exposing its retry button, network image, title and
 * subtitle text as final fields. inflate creates the view tree detached, optionally adds it to a
 * parent, then hands it to bind. bind resolves the four children in a fixed order. It either
 * returns a complete binding or throws an exception naming the first ID it could not find.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class LayoutNoInternetScreenWhiteBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btntryAgain;

  @NonNull
  public final CustomImageView ivNoNetwork;

  @NonNull
  public final CustomTextView layoutNoInternetTitle;

  @NonNull
  public final CustomTextView noInternetSubTxt;

  /**
   * Takes views already located; nothing here checks that they came from the same layout, so bind
   * or inflate are the checked routes.
   */
  public LayoutNoInternetScreenWhiteBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btntryAgain, @NonNull CustomImageView ivNoNetwork,
      @NonNull CustomTextView layoutNoInternetTitle, @NonNull CustomTextView noInternetSubTxt) {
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
  public static LayoutNoInternetScreenWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetScreenWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the value passed to bind is this layout's root; attaching
    // is a separate step below.
    View root = inflater.inflate(R.layout.layout_no_internet_screen_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetScreenWhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both the button and a text view are missing, the error names
      // btntryAgain.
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

      // The resource IDs here are snake_case while the fields are camelCase; renaming the ID in
      // the layout means changing this line, not the field.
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

      // The cast assumes the layout root is a CustomLinearLayout; otherwise a ClassCastException
      // is thrown.
      return new LayoutNoInternetScreenWhiteBinding((CustomLinearLayout) rootView, btntryAgain,
          ivNoNetwork, layoutNoInternetTitle, noInternetSubTxt);
    }
    // Only reached by a break, with id holding the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
