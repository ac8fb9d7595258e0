/*
 * Binds the rewards wallet layout, which has the cash wallet's structure with a redeem button and
 * a reward credits text in place of withdraw and cash earnings. inflate inflates the layout and
 * hands the root to bind. bind finds btnRedeem, llCurrentBalance, rlEmptyScreen, rvTransactions,
 * tvRewardCredits and tvTransactions by id in that order and stores them with the root, or throws
 * a NullPointerException naming the first id it could not find.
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
 * fragment_wallet_rewards.xml file.
 * <p>
 * Instances of this class may be used with {@link FragmentWalletRewardsBinding#inflate} and
 * {@link FragmentWalletRewardsBinding#bind}
 */
public final class FragmentWalletRewardsBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnRedeem;

  @NonNull
  public final CustomLinearLayout llCurrentBalance;

  @NonNull
  public final RelativeLayout rlEmptyScreen;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final CustomTextView tvRewardCredits;

  @NonNull
  public final CustomTextView tvTransactions;

  public FragmentWalletRewardsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnRedeem,
      @NonNull CustomLinearLayout llCurrentBalance,
      @NonNull RelativeLayout rlEmptyScreen,
      @NonNull RecyclerView rvTransactions,
      @NonNull CustomTextView tvRewardCredits,
      @NonNull CustomTextView tvTransactions) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.llCurrentBalance = llCurrentBalance;
    this.rlEmptyScreen = rlEmptyScreen;
    this.rvTransactions = rvTransactions;
    this.tvRewardCredits = tvRewardCredits;
    this.tvTransactions = tvTransactions;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout root and not the parent;
    // attaching comes after.
    View root = inflater.inflate(R.layout.fragment_wallet_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletRewardsBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by break, with id on the failing lookup, or by return once all six
    // are found. If tvRewardCredits is missing, the four views before it are found, the message
    // names tvRewardCredits and tvTransactions is never searched.
    missingId: {
      id = R.id.btnRedeem;
      CustomMaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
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

      id = R.id.tvRewardCredits;
      CustomTextView tvRewardCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCredits == null) {
        break missingId;
      }

      id = R.id.tvTransactions;
      CustomTextView tvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactions == null) {
        break missingId;
      }

      // The cast requires a CustomLinearLayout root; the other six views are typed by their
      // assignments above.
      return new FragmentWalletRewardsBinding((CustomLinearLayout) rootView, btnRedeem, llCurrentBalance, rlEmptyScreen, rvTransactions, tvRewardCredits, tvTransactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
