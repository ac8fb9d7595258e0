/*
 * Binds the activity_wallet_info layout to typed fields: a CustomBgRelativeLayout root holding two
 * close icons, a header, a tab layout and a ViewPager2. inflate creates the tree and passes it to
 * bind. bind checks five required children in a fixed order and returns the binding only when all
 * are found; otherwise it throws with the resource name of the first one missing. No field other
 * than rootView refers to the root, so every other field comes from a child lookup.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.CustomTabLayout;

/**
 * A view binding class with fields for each view with an ID in the
 * activity_wallet_info.xml file.
 * <p>
 * Instances of this class may be used with {@link ActivityWalletInfoBinding#inflate} and
 * {@link ActivityWalletInfoBinding#bind}
 */
public final class ActivityWalletInfoBinding implements ViewBinding {
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final CustomImageView ivClose;

  @NonNull
  public final CustomImageView ivCloseDummy;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each argument is stored as a final field, so a binding never changes which views it points to
   * after bind builds it.
   */
  public ActivityWalletInfoBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull CustomImageView ivClose, @NonNull CustomImageView ivCloseDummy,
      @NonNull RelativeLayout llHeader, @NonNull CustomTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCloseDummy = ivCloseDummy;
    this.llHeader = llHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The manual addView that follows is skipped when attachToParent is
    // false, which is what the one-argument inflate uses with a null parent.
    View root = inflater.inflate(R.layout.activity_wallet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, and a null result jumps past the return to the
    // throw. For example, if ivClose, ivCloseDummy and llHeader are found but tabLayout is not, id
    // equals R.id.tabLayout at the break, and the message names that entry in the
    // package:type/entry form returned by getResourceName.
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

      id = R.id.llHeader;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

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

      // The cast of the root to CustomBgRelativeLayout runs only after all five lookups succeed,
      // so a missing child is reported before a wrong root type could raise ClassCastException.
      return new ActivityWalletInfoBinding((CustomBgRelativeLayout) rootView, ivClose, ivCloseDummy,
          llHeader, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller gets either a binding with every
    // non-null field set or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
