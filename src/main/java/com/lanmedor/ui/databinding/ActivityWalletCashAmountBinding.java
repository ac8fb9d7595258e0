/*
 * Binds the activity_wallet_cash_amount layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up ten child views one by one and also exposes the root
 * itself as main. The first lookup that finds nothing ends bind with an exception naming that id.
 * An instance is built only when every lookup succeeds.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityWalletCashAmountBinding implements ViewBinding {
  /**
   * When built by bind, this is the view passed in, cast to CustomLinearLayout; getRoot returns
   * it.
   */
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnContinue;

  @NonNull
  public final CustomMaterialCardView cvAmount;

  @NonNull
  public final CustomEditText etAmount;

  @NonNull
  public final TextInputLayout etAmountLayout;

  @NonNull
  public final CustomImageView ivClearText;

  @NonNull
  public final CustomImageView ivClose;

  @NonNull
  public final CustomImageView ivCloseDummy;

  /**
   * Refers to the same object as rootView: bind takes it from the root by a cast, not by a lookup.
   */
  @NonNull
  public final CustomLinearLayout main;

  @NonNull
  public final CustomTextView tvDollar;

  @NonNull
  public final CustomTextView tvEnterValue;

  @NonNull
  public final CustomTextView tvError;

  /**
   * Stores the views without checking them. Several parameters share a type, so the argument order
   * must match the call at the end of bind.
   */
  public ActivityWalletCashAmountBinding(CustomLinearLayout rootView,
      CustomMaterialButton btnContinue, CustomMaterialCardView cvAmount, CustomEditText etAmount,
      TextInputLayout etAmountLayout, CustomImageView ivClearText, CustomImageView ivClose,
      CustomImageView ivCloseDummy, CustomLinearLayout main, CustomTextView tvDollar,
      CustomTextView tvEnterValue, CustomTextView tvError) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cvAmount = cvAmount;
    this.etAmount = etAmount;
    this.etAmountLayout = etAmountLayout;
    this.ivClearText = ivClearText;
    this.ivClose = ivClose;
    this.ivCloseDummy = ivCloseDummy;
    this.main = main;
    this.tvDollar = tvDollar;
    this.tvEnterValue = tvEnterValue;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletCashAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletCashAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params suited to parent
    // without attaching it, so the inflated view is returned rather than parent.
    View root = inflater.inflate(R.layout.activity_wallet_cash_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletCashAmountBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    // id is set before each lookup and left alone otherwise, so after a break it holds the id of
    // the first view not found. Example: if ivClose is found but ivCloseDummy is not, the message
    // names ivCloseDummy and tvDollar is never searched.
    missingId: {
      id = R.id.btnContinue;
      CustomMaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cvAmount;
      CustomMaterialCardView cvAmount = ViewBindings.findChildViewById(rootView, id);
      if (cvAmount == null) {
        break missingId;
      }

      id = R.id.etAmount;
      CustomEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      // The id name contains an underscore, etAmount_layout, while the field drops it and uses
      // camel case, so a search for the field name alone will not find this id in the layout.
      id = R.id.etAmount_layout;
      TextInputLayout etAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (etAmountLayout == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      CustomImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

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

      // The root cast needs no null check and leaves id unchanged, so a failure right after it
      // still reports R.id.tvDollar. If the root is not a CustomLinearLayout, this line throws
      // ClassCastException instead of the missing-view error.
      CustomLinearLayout main = (CustomLinearLayout) rootView;

      id = R.id.tvDollar;
      CustomTextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.tvEnterValue;
      CustomTextView tvEnterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterValue == null) {
        break missingId;
      }

      id = R.id.tvError;
      CustomTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView and main are the same object here.
      return new ActivityWalletCashAmountBinding((CustomLinearLayout) rootView, btnContinue,
          cvAmount, etAmount, etAmountLayout, ivClearText, ivClose, ivCloseDummy, main, tvDollar,
          tvEnterValue, tvError);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing tvError
    // gives a message ending in id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
