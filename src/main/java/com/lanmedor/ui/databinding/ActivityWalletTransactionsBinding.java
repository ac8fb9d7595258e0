/*
 * Binds the activity_wallet_transactions layout to typed fields: an info icon, a back container, a
 * tab layout and a ViewPager2 under a CustomLinearLayout root. inflate creates the views and calls
 * bind. bind finds four children by id, treats the root itself as main, and either returns the
 * binding or throws for the first child that is missing. rootView and main hold the same object,
 * so changes made through one field are seen through the other.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.CustomTabLayout;

/**
 * A view binding class with fields for each view with an ID in the
 * activity_wallet_transactions.xml file.
 * <p>
 * Instances of this class may be used with {@link ActivityWalletTransactionsBinding#inflate} and
 * {@link ActivityWalletTransactionsBinding#bind}
 */
public final class ActivityWalletTransactionsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivInfo;

  /**
   * Typed as a plain LinearLayout, so bind's lookup for llBack yields this type rather than a
   * custom layout.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final CustomLinearLayout main;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor only stores its arguments; bind supplies the root cast to CustomLinearLayout
   * both as rootView and as main.
   */
  public ActivityWalletTransactionsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivInfo, @NonNull LinearLayout llBack,
      @NonNull CustomLinearLayout main, @NonNull CustomTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.llBack = llBack;
    this.main = main;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view while still using parent for
    // layout params. addView then attaches it only on request, and a null parent with
    // attachToParent true raises a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_wallet_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivInfo, llBack, tabLayout, viewPager, and the first null ends the
    // search. For example, when ivInfo and llBack exist but tabLayout does not, id is
    // R.id.tabLayout at the break, viewPager is never searched, and the exception names tabLayout
    // even if viewPager is also absent.
    missingId: {
      id = R.id.ivInfo;
      CustomImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // main is taken from the root without a search, so it cannot trigger the missing-view path;
      // only a root of the wrong type fails here, with ClassCastException.
      CustomLinearLayout main = (CustomLinearLayout) rootView;

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWalletTransactionsBinding((CustomLinearLayout) rootView, ivInfo, llBack,
          main, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException carrying the missing view's resource name rather than a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
