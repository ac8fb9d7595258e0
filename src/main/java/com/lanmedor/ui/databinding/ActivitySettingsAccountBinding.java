/*
 * Wraps one inflated account-settings layout, rooted in a CustomLinearLayout, and holds final
 * references to fourteen of its descendant views so callers reach them without repeated lookups.
 * Both inflate overloads pass the layout's top view to bind. bind resolves every child by resource
 * ID and calls the constructor only after all lookups succeed, so any instance a caller holds has
 * every field set. If a lookup returns null, bind stops at that ID, throws a NullPointerException
 * naming its resource, and creates no instance.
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
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivitySettingsAccountBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the View passed to bind; getRoot returns this same object.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivAccountClose;

  @NonNull
  public final CustomImageView ivEditEmail;

  @NonNull
  public final CustomImageView ivEditUsername;

  /**
   * Required like every other child: if this ID is absent from the layout, bind fails and no
   * binding exists.
   */
  @NonNull
  public final CustomImageView ivUnverifiedEmailFlag;

  @NonNull
  public final CustomLinearLayout llEditBirthday;

  @NonNull
  public final CustomLinearLayout llEditEmailAddress;

  @NonNull
  public final CustomLinearLayout llEditPhone;

  @NonNull
  public final CustomLinearLayout llEditUsername;

  @NonNull
  public final CustomTextView tvBirthdate;

  @NonNull
  public final CustomTextView tvDeleteAccount;

  @NonNull
  public final CustomTextView tvEditUsername;

  @NonNull
  public final CustomTextView tvEmailAddress;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvUserName;

  /**
   * Stores the views as given, without checking them; only bind guarantees each argument is a
   * found, non-null view of the layout, so direct calls skip those checks.
   */
  public ActivitySettingsAccountBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivAccountClose, @NonNull CustomImageView ivEditEmail,
      @NonNull CustomImageView ivEditUsername, @NonNull CustomImageView ivUnverifiedEmailFlag,
      @NonNull CustomLinearLayout llEditBirthday, @NonNull CustomLinearLayout llEditEmailAddress,
      @NonNull CustomLinearLayout llEditPhone, @NonNull CustomLinearLayout llEditUsername,
      @NonNull CustomTextView tvBirthdate, @NonNull CustomTextView tvDeleteAccount,
      @NonNull CustomTextView tvEditUsername, @NonNull CustomTextView tvEmailAddress,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvUserName) {
    this.rootView = rootView;
    this.ivAccountClose = ivAccountClose;
    this.ivEditEmail = ivEditEmail;
    this.ivEditUsername = ivEditUsername;
    this.ivUnverifiedEmailFlag = ivUnverifiedEmailFlag;
    this.llEditBirthday = llEditBirthday;
    this.llEditEmailAddress = llEditEmailAddress;
    this.llEditPhone = llEditPhone;
    this.llEditUsername = llEditUsername;
    this.tvBirthdate = tvBirthdate;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvEditUsername = tvEditUsername;
    this.tvEmailAddress = tvEmailAddress;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    // Returns the object stored at construction rather than doing a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent instead of the
    // new view when it attaches itself. Inflating detached keeps root as the layout's own top
    // view, which bind casts. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_settings_account, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the inflated root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, leaving id set to the
    // failed ID. Code after the block runs only on that path.
    missingId: {
      id = R.id.ivAccountClose;
      CustomImageView ivAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountClose == null) {
        break missingId;
      }

      id = R.id.ivEditEmail;
      CustomImageView ivEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEmail == null) {
        break missingId;
      }

      id = R.id.ivEditUsername;
      CustomImageView ivEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUsername == null) {
        break missingId;
      }

      id = R.id.ivUnverifiedEmailFlag;
      CustomImageView ivUnverifiedEmailFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivUnverifiedEmailFlag == null) {
        break missingId;
      }

      id = R.id.llEditBirthday;
      CustomLinearLayout llEditBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llEditBirthday == null) {
        break missingId;
      }

      id = R.id.llEditEmailAddress;
      CustomLinearLayout llEditEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (llEditEmailAddress == null) {
        break missingId;
      }

      id = R.id.llEditPhone;
      CustomLinearLayout llEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (llEditPhone == null) {
        break missingId;
      }

      id = R.id.llEditUsername;
      CustomLinearLayout llEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (llEditUsername == null) {
        break missingId;
      }

      id = R.id.tvBirthdate;
      CustomTextView tvBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdate == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      CustomTextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvEditUsername;
      CustomTextView tvEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvEditUsername == null) {
        break missingId;
      }

      id = R.id.tvEmailAddress;
      CustomTextView tvEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CustomLinearLayout, for example when bind is given a child instead of
      // the layout root.
      return new ActivitySettingsAccountBinding((CustomLinearLayout) rootView, ivAccountClose,
          ivEditEmail, ivEditUsername, ivUnverifiedEmailFlag, llEditBirthday, llEditEmailAddress,
          llEditPhone, llEditUsername, tvBirthdate, tvDeleteAccount, tvEditUsername, tvEmailAddress,
          tvPhone, tvUserName);
    }
    // Converts the numeric ID left in id into its full resource name (package:type/entry) for the
    // message. For example, a missing ivEditEmail is reported under that id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
