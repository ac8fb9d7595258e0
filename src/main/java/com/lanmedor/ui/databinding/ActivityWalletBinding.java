/*
 * Gives typed references to the views of the activity_wallet layout that are listed here, so
 * callers use fields instead of repeated lookups. inflate builds the tree from the layout
 * resource, optionally attaches it to a parent, then passes the root to bind; bind can also be
 * called directly on a tree that is already inflated. bind looks up twenty-eight child views one
 * at a time in a fixed order, stops at the first one it cannot find and throws with that view's
 * resource name. An instance is built only when all of them are found, so no field of a binding
 * returned by bind is null.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWalletBinding implements ViewBinding {
  public final CustomLinearLayout rootView;

  /**
   * Each field below holds the view that bind found beneath the root under the id of the same
   * name.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomMaterialCardView cardCashEarningsProgress;

  @NonNull
  public final CustomMaterialCardView cardEarnMoreCash;

  @NonNull
  public final CustomMaterialCardView cardEmptyRewardCash;

  /**
   * Typed as CustomCardView, unlike the CustomMaterialCardView cards around it. The lookup in bind
   * is an unchecked generic cast, so a view of another class under this id fails with
   * ClassCastException at the assignment, not with the missing-view error.
   */
  @NonNull
  public final CustomCardView cardNoWalletTrophy;

  @NonNull
  public final CustomCardView cardRewardsCash;

  @NonNull
  public final CustomMaterialCardView cardRewardsCreditsProgress;

  @NonNull
  public final CustomMaterialCardView cardTrophy;

  @NonNull
  public final CustomMaterialCardView cardViewCashEarnings;

  @NonNull
  public final CustomMaterialCardView cardViewRewardCredits;

  @NonNull
  public final CustomMaterialCardView cvBalances;

  @NonNull
  public final CircleImageView ivBrandLogo;

  @NonNull
  public final CustomImageView ivInfo;

  @NonNull
  public final CircleImageView ivNoWalletBrandLogo;

  @NonNull
  public final CustomLinearLayout llAllBalances;

  /**
   * A plain LinearLayout field, so the view under this id only has to be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final CustomLinearLayout llCurrentBalance;

  @NonNull
  public final LinearLayout llLifeTimeEarnings;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView tvCardCashEarnings;

  @NonNull
  public final CustomTextView tvCardRewardCredits;

  @NonNull
  public final CustomTextView tvCashEarnings;

  @NonNull
  public final CustomTextView tvCurrentBalance;

  @NonNull
  public final CustomTextView tvEmptyWalletEarnCashDesc;

  @NonNull
  public final CustomTextView tvLifeTimeBalance;

  @NonNull
  public final CustomTextView tvRewardCredits;

  @NonNull
  public final CustomTextView tvWalletEarnCashDesc;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View viewMiddleSpace;

  /**
   * Stores the views as given without checking them; bind is the path that ensures none is null.
   * Many parameters share a type, so a swapped argument here or in the call at the end of bind
   * would still compile and silently bind the wrong view.
   */
  public ActivityWalletBinding(CustomLinearLayout rootView, AppBarLayout appBarLayout,
      CustomMaterialCardView cardCashEarningsProgress,
      CustomMaterialCardView cardEarnMoreCash, CustomMaterialCardView cardEmptyRewardCash,
      CustomCardView cardNoWalletTrophy, CustomCardView cardRewardsCash,
      CustomMaterialCardView cardRewardsCreditsProgress, CustomMaterialCardView cardTrophy,
      CustomMaterialCardView cardViewCashEarnings, CustomMaterialCardView cardViewRewardCredits,
      CustomMaterialCardView cvBalances, CircleImageView ivBrandLogo, CustomImageView ivInfo,
      CircleImageView ivNoWalletBrandLogo, CustomLinearLayout llAllBalances, LinearLayout llBack,
      CustomLinearLayout llCurrentBalance, LinearLayout llLifeTimeEarnings, ScrollView scrollView,
      CustomTextView tvCardCashEarnings, CustomTextView tvCardRewardCredits,
      CustomTextView tvCashEarnings, CustomTextView tvCurrentBalance,
      CustomTextView tvEmptyWalletEarnCashDesc, CustomTextView tvLifeTimeBalance,
      CustomTextView tvRewardCredits, CustomTextView tvWalletEarnCashDesc, View viewMiddleSpace) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardCashEarningsProgress = cardCashEarningsProgress;
    this.cardEarnMoreCash = cardEarnMoreCash;
    this.cardEmptyRewardCash = cardEmptyRewardCash;
    this.cardNoWalletTrophy = cardNoWalletTrophy;
    this.cardRewardsCash = cardRewardsCash;
    this.cardRewardsCreditsProgress = cardRewardsCreditsProgress;
    this.cardTrophy = cardTrophy;
    this.cardViewCashEarnings = cardViewCashEarnings;
    this.cardViewRewardCredits = cardViewRewardCredits;
    this.cvBalances = cvBalances;
    this.ivBrandLogo = ivBrandLogo;
    this.ivInfo = ivInfo;
    this.ivNoWalletBrandLogo = ivNoWalletBrandLogo;
    this.llAllBalances = llAllBalances;
    this.llBack = llBack;
    this.llCurrentBalance = llCurrentBalance;
    this.llLifeTimeEarnings = llLifeTimeEarnings;
    this.scrollView = scrollView;
    this.tvCardCashEarnings = tvCardCashEarnings;
    this.tvCardRewardCredits = tvCardRewardCredits;
    this.tvCashEarnings = tvCashEarnings;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvEmptyWalletEarnCashDesc = tvEmptyWalletEarnCashDesc;
    this.tvLifeTimeBalance = tvLifeTimeBalance;
    this.tvRewardCredits = tvRewardCredits;
    this.tvWalletEarnCashDesc = tvWalletEarnCashDesc;
    this.viewMiddleSpace = viewMiddleSpace;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    // Narrows the ViewBinding return type, so callers get a CustomLinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout params
    // suited to parent without attaching it, so the inflated view comes back rather than parent.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch; addView appends the root after parent's existing
      // children.
      parent.addView(root);
    }
    // Every path through inflate ends in bind, so a layout without one of the required ids fails
    // here rather than later, when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    // Lookups run in alphabetical order of id name, and id is reassigned before each one so that
    // on the break it names the view that was not found. Example: if appBarLayout through
    // cardTrophy are found but cardViewCashEarnings is absent, id holds R.id.cardViewCashEarnings
    // and none of the later views is searched.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has this id; the result is cast to the declared type at the assignment.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardCashEarningsProgress;
      CustomMaterialCardView cardCashEarningsProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardCashEarningsProgress == null) {
        break missingId;
      }

      id = R.id.cardEarnMoreCash;
      CustomMaterialCardView cardEarnMoreCash = ViewBindings.findChildViewById(rootView, id);
      if (cardEarnMoreCash == null) {
        break missingId;
      }

      id = R.id.cardEmptyRewardCash;
      CustomMaterialCardView cardEmptyRewardCash = ViewBindings.findChildViewById(rootView, id);
      if (cardEmptyRewardCash == null) {
        break missingId;
      }

      id = R.id.cardNoWalletTrophy;
      CustomCardView cardNoWalletTrophy = ViewBindings.findChildViewById(rootView, id);
      if (cardNoWalletTrophy == null) {
        break missingId;
      }

      id = R.id.cardRewardsCash;
      CustomCardView cardRewardsCash = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardsCash == null) {
        break missingId;
      }

      id = R.id.cardRewardsCreditsProgress;
      CustomMaterialCardView cardRewardsCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardsCreditsProgress == null) {
        break missingId;
      }

      id = R.id.cardTrophy;
      CustomMaterialCardView cardTrophy = ViewBindings.findChildViewById(rootView, id);
      if (cardTrophy == null) {
        break missingId;
      }

      id = R.id.cardViewCashEarnings;
      CustomMaterialCardView cardViewCashEarnings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCashEarnings == null) {
        break missingId;
      }

      id = R.id.cardViewRewardCredits;
      CustomMaterialCardView cardViewRewardCredits = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRewardCredits == null) {
        break missingId;
      }

      id = R.id.cvBalances;
      CustomMaterialCardView cvBalances = ViewBindings.findChildViewById(rootView, id);
      if (cvBalances == null) {
        break missingId;
      }

      id = R.id.ivBrandLogo;
      CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      CustomImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivNoWalletBrandLogo;
      CircleImageView ivNoWalletBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWalletBrandLogo == null) {
        break missingId;
      }

      id = R.id.llAllBalances;
      CustomLinearLayout llAllBalances = ViewBindings.findChildViewById(rootView, id);
      if (llAllBalances == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llCurrentBalance;
      CustomLinearLayout llCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentBalance == null) {
        break missingId;
      }

      id = R.id.llLifeTimeEarnings;
      LinearLayout llLifeTimeEarnings = ViewBindings.findChildViewById(rootView, id);
      if (llLifeTimeEarnings == null) {
        break missingId;
      }

      // When every view is present, the order of these lookups does not change the result; it only
      // decides which id is reported when several are missing.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCardCashEarnings;
      CustomTextView tvCardCashEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCashEarnings == null) {
        break missingId;
      }

      id = R.id.tvCardRewardCredits;
      CustomTextView tvCardRewardCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRewardCredits == null) {
        break missingId;
      }

      id = R.id.tvCashEarnings;
      CustomTextView tvCashEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvCashEarnings == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      CustomTextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvEmptyWalletEarnCashDesc;
      CustomTextView tvEmptyWalletEarnCashDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyWalletEarnCashDesc == null) {
        break missingId;
      }

      id = R.id.tvLifeTimeBalance;
      CustomTextView tvLifeTimeBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeTimeBalance == null) {
        break missingId;
      }

      id = R.id.tvRewardCredits;
      CustomTextView tvRewardCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCredits == null) {
        break missingId;
      }

      id = R.id.tvWalletEarnCashDesc;
      CustomTextView tvWalletEarnCashDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletEarnCashDesc == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all twenty-eight children are known to be non-null.
      id = R.id.viewMiddleSpace;
      View viewMiddleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleSpace == null) {
        break missingId;
      }

      // The root cast runs only after every child has been found, so a root of the wrong class
      // throws ClassCastException even though all lookups succeeded.
      return new ActivityWalletBinding((CustomLinearLayout) rootView, appBarLayout,
          cardCashEarningsProgress, cardEarnMoreCash, cardEmptyRewardCash, cardNoWalletTrophy,
          cardRewardsCash, cardRewardsCreditsProgress, cardTrophy, cardViewCashEarnings,
          cardViewRewardCredits, cvBalances, ivBrandLogo, ivInfo, ivNoWalletBrandLogo, llAllBalances,
          llBack, llCurrentBalance, llLifeTimeEarnings, scrollView, tvCardCashEarnings,
          tvCardRewardCredits, tvCashEarnings, tvCurrentBalance, tvEmptyWalletEarnCashDesc,
          tvLifeTimeBalance, tvRewardCredits, tvWalletEarnCashDesc, viewMiddleSpace);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing cardTrophy
    // gives a message ending in id/cardTrophy.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, at bind time rather than when the
    // field is first read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
