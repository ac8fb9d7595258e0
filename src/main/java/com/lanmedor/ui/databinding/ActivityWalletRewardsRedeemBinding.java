/*
 * Binds the activity_wallet_rewards_redeem layout: back icons and a WebView inside a
 * CustomLinearLayout root. inflate builds the tree and hands it to bind. bind resolves the
 * required children in order and throws with the name of the first missing id. The puller field is
 * the root itself, so rootView and puller hold the same object.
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
import com.lanmedor.ui.R;

/**
 * A view binding class with fields for each view with an ID in the
 * activity_wallet_rewards_redeem.xml file.
 * <p>
 * Instances of this class may be used with {@link ActivityWalletRewardsRedeemBinding#inflate} and
 * {@link ActivityWalletRewardsRedeemBinding#bind}
 */
public final class ActivityWalletRewardsRedeemBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivBackDummy;

  @NonNull
  public final CustomLinearLayout puller;

  @NonNull
  public final WebView webView;

  /**
   * Both rootView and puller receive the same root object from bind; the constructor stores what
   * it is given and does no checks of its own.
   */
  public ActivityWalletRewardsRedeemBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivBack, @NonNull CustomImageView ivBackDummy,
      @NonNull CustomLinearLayout puller, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackDummy = ivBackDummy;
    this.puller = puller;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletRewardsRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletRewardsRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so it gets parent's layout params.
    // It is added by hand only when attachToParent is true, and a null parent in that case throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_wallet_rewards_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletRewardsRedeemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the shared throw with id still set to the
    // view that was not found; if only webView is missing, the message names R.id.webView.
    missingId: {
      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackDummy;
      CustomImageView ivBackDummy = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDummy == null) {
        break missingId;
      }

      // puller needs no lookup because it is the root itself. id keeps the ivBackDummy value here,
      // and a root that is not a CustomLinearLayout throws ClassCastException at this cast.
      CustomLinearLayout puller = (CustomLinearLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWalletRewardsRedeemBinding((CustomLinearLayout) rootView, ivBack,
          ivBackDummy, puller, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins the fixed prefix with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
