/*
 * Binds the cash wallet layout: the withdraw button, the current balance block, the empty-screen
 * panel, the transactions list and the tvCashEarnings and tvTransactions texts, each held in one
 * final field next to the CustomLinearLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the six views by id in the order of its fields and returns
 * a binding only when all six are found; the first missing one aborts with a NullPointerException
 * naming its id.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * A view binding class with fields for each view with an ID in the
 * fragment_wallet_cash.xml file.
 * <p>
 * Instances of this class may be used with {@link FragmentWalletCashBinding#inflate} and
 * {@link FragmentWalletCashBinding#bind}
 */
public final class FragmentWalletCashBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnWithdraw;

  @NonNull
  public final CustomLinearLayout llCurrentBalance;

  @NonNull
  public final RelativeLayout rlEmptyScreen;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final CustomTextView tvCashEarnings;

  @NonNull
  public final CustomTextView tvTransactions;

  public FragmentWalletCashBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnWithdraw,
      @NonNull CustomLinearLayout llCurrentBalance,
      @NonNull RelativeLayout rlEmptyScreen,
      @NonNull RecyclerView rvTransactions,
      @NonNull CustomTextView tvCashEarnings,
      @NonNull CustomTextView tvTransactions) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.llCurrentBalance = llCurrentBalance;
    this.rlEmptyScreen = rlEmptyScreen;
    this.rvTransactions = rvTransactions;
    this.tvCashEarnings = tvCashEarnings;
    this.tvTransactions = tvTransactions;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root with layout params from the parent;
    // the optional attach follows as its own step.
    View root = inflater.inflate(R.layout.fragment_wallet_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, with id updated before each one. A layout that lacks
    // rvTransactions finds btnWithdraw, llCurrentBalance and rlEmptyScreen, sets id to
    // R.id.rvTransactions and breaks without looking up the two texts, so only that first missing
    // id is reported.
    missingId: {
      id = R.id.btnWithdraw;
      CustomMaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.llCurrentBalance;
      CustomLinearLayout llCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentBalance == null) {
        break missingId;
      }

      id = R.id.rlEmptyScreen;
      RelativeLayout rlEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyScreen == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tvCashEarnings;
      CustomTextView tvCashEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvCashEarnings == null) {
        break missingId;
      }

      id = R.id.tvTransactions;
      CustomTextView tvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactions == null) {
        break missingId;
      }

      // The root is cast to CustomLinearLayout; any other root type throws ClassCastException even
      // after all six lookups succeed.
      return new FragmentWalletCashBinding((CustomLinearLayout) rootView, btnWithdraw, llCurrentBalance, rlEmptyScreen, rvTransactions, tvCashEarnings, tvTransactions);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in id/ followed
    // by the missing view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
