/*
 * Binds the views of the activity_wallet_cash_withdraw layout to typed fields. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id and either returns a
 * filled binding or throws, naming the first id it could not find. The root view also serves as
 * the main field, so rootView and main hold the same CustomLinearLayout. Callers pass getRoot to
 * the screen and use the other fields to reach the back icons and the wallet list.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

/**
 * A view binding class with fields for each view with an ID in the
 * activity_wallet_cash_withdraw.xml file.
 * <p>
 * Instances of this class may be used with {@link ActivityWalletCashWithdrawBinding#inflate} and
 * {@link ActivityWalletCashWithdrawBinding#bind}
 */
public final class ActivityWalletCashWithdrawBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivBackDummy;

  @NonNull
  public final CustomLinearLayout main;

  @NonNull
  public final RecyclerView rvWallets;

  /**
   * All fields are final and set only here; bind passes the same root object for both rootView and
   * main.
   */
  public ActivityWalletCashWithdrawBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivBack, @NonNull CustomImageView ivBackDummy,
      @NonNull CustomLinearLayout main, @NonNull RecyclerView rvWallets) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackDummy = ivBackDummy;
    this.main = main;
    this.rvWallets = rvWallets;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletCashWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletCashWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so parent only supplies layout params.
    // Attaching is done by hand below, which means attachToParent true with a null parent fails
    // with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_wallet_cash_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletCashWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup last tried, so a null result that breaks out leaves the right
    // id for the message. For example, a layout with ivBack but no ivBackDummy sets id to
    // R.id.ivBackDummy, breaks, and throws with that resource name.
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

      // main is the root itself, not a looked-up child, so id is not changed here; a root of
      // another type fails with ClassCastException rather than the missing-view message.
      CustomLinearLayout main = (CustomLinearLayout) rootView;

      id = R.id.rvWallets;
      RecyclerView rvWallets = ViewBindings.findChildViewById(rootView, id);
      if (rvWallets == null) {
        break missingId;
      }

      return new ActivityWalletCashWithdrawBinding((CustomLinearLayout) rootView, ivBack,
          ivBackDummy, main, rvWallets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
