/*
 * Binds the activity_wallet_cash_web layout to typed fields. inflate builds the tree and passes
 * the root to bind, which finds four child views, takes the root itself as puller, and throws
 * naming the first id it cannot find. An instance is built only when all four are found.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityWalletCashWebBinding implements ViewBinding {
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivClose;

  @NonNull
  public final CustomImageView ivCloseDummy;

  /**
   * Refers to the same object as rootView; bind assigns it from the root by a cast, not by a
   * lookup.
   */
  @NonNull
  public final CustomLinearLayout puller;

  @NonNull
  public final CustomTextView tvHeaderText;

  @NonNull
  public final WebView webView;

  public ActivityWalletCashWebBinding(CustomLinearLayout rootView, CustomImageView ivClose,
      CustomImageView ivCloseDummy, CustomLinearLayout puller, CustomTextView tvHeaderText,
      WebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCloseDummy = ivCloseDummy;
    this.puller = puller;
    this.tvHeaderText = tvHeaderText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletCashWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletCashWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root suitable layout params while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.activity_wallet_cash_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletCashWebBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    // id is updated before each lookup and nowhere else, so after a break it names the view that
    // was not found. Example: if tvHeaderText is absent, webView is never searched.
    missingId: {
      id = R.id.ivClose;
      CustomImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseDummy;
      CustomImageView ivCloseDummy = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDummy == null) {
        break missingId;
      }

      // Cast of the root, not a lookup, so it leaves id unchanged and can fail only with
      // ClassCastException.
      CustomLinearLayout puller = (CustomLinearLayout) rootView;

      id = R.id.tvHeaderText;
      CustomTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; rootView and puller are the same object here.
      return new ActivityWalletCashWebBinding((CustomLinearLayout) rootView, ivClose, ivCloseDummy,
          puller, tvHeaderText, webView);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing webView
    // gives a message ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
