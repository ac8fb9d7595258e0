/*
 * Binds the main settings layout, rooted in a PullBackLayout, to typed fields: nine children found
 * by ID, plus the root itself exposed a second time as pullerSettings. inflate creates the layout
 * and passes its top view to bind. bind resolves the children in a fixed order and constructs the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first absent ID, so every field of a held instance is non-null.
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
import com.lanmedor.core.ui.customview.PullBackLayout;
import com.lanmedor.ui.R;

public final class ActivitySettingsNewBinding implements ViewBinding {
  @NonNull
  public final PullBackLayout rootView;

  @NonNull
  public final CustomImageView ivSettingsClose;

  @NonNull
  public final CustomLinearLayout llMain;

  @NonNull
  public final CustomLinearLayout llSettingsAccount;

  @NonNull
  public final CustomLinearLayout llSettingsContactUs;

  @NonNull
  public final CustomLinearLayout llSettingsLogout;

  @NonNull
  public final CustomLinearLayout llSettingsNotifications;

  @NonNull
  public final CustomLinearLayout llSettingsPrivacy;

  @NonNull
  public final CustomLinearLayout llSettingsTerms;

  /**
   * The same object as rootView. bind assigns it from a cast of the root, not from an ID lookup.
   */
  @NonNull
  public final PullBackLayout pullerSettings;

  @NonNull
  public final CustomTextView tvVersion;

  /**
   * Stores the arguments unchecked. bind passes the same root object for both rootView and
   * pullerSettings.
   */
  public ActivitySettingsNewBinding(@NonNull PullBackLayout rootView,
      @NonNull CustomImageView ivSettingsClose, @NonNull CustomLinearLayout llMain,
      @NonNull CustomLinearLayout llSettingsAccount,
      @NonNull CustomLinearLayout llSettingsContactUs,
      @NonNull CustomLinearLayout llSettingsLogout,
      @NonNull CustomLinearLayout llSettingsNotifications,
      @NonNull CustomLinearLayout llSettingsPrivacy, @NonNull CustomLinearLayout llSettingsTerms,
      @NonNull PullBackLayout pullerSettings, @NonNull CustomTextView tvVersion) {
    this.rootView = rootView;
    this.ivSettingsClose = ivSettingsClose;
    this.llMain = llMain;
    this.llSettingsAccount = llSettingsAccount;
    this.llSettingsContactUs = llSettingsContactUs;
    this.llSettingsLogout = llSettingsLogout;
    this.llSettingsNotifications = llSettingsNotifications;
    this.llSettingsPrivacy = llSettingsPrivacy;
    this.llSettingsTerms = llSettingsTerms;
    this.pullerSettings = pullerSettings;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public PullBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own top view, which bind needs for
    // its casts. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_settings_new, parent, false);
    // Requires a non-null parent when true. If bind then throws, root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.ivSettingsClose;
      CustomImageView ivSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsClose == null) {
        break missingId;
      }

      id = R.id.llMain;
      CustomLinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llSettingsAccount;
      CustomLinearLayout llSettingsAccount = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsAccount == null) {
        break missingId;
      }

      id = R.id.llSettingsContactUs;
      CustomLinearLayout llSettingsContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsContactUs == null) {
        break missingId;
      }

      id = R.id.llSettingsLogout;
      CustomLinearLayout llSettingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsLogout == null) {
        break missingId;
      }

      id = R.id.llSettingsNotifications;
      CustomLinearLayout llSettingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsNotifications == null) {
        break missingId;
      }

      id = R.id.llSettingsPrivacy;
      CustomLinearLayout llSettingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsPrivacy == null) {
        break missingId;
      }

      id = R.id.llSettingsTerms;
      CustomLinearLayout llSettingsTerms = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsTerms == null) {
        break missingId;
      }

      // No lookup here, so this step cannot fail and id keeps llSettingsTerms's ID. The cast
      // throws ClassCastException if the root is not a PullBackLayout, before tvVersion is
      // checked.
      PullBackLayout pullerSettings = (PullBackLayout) rootView;

      id = R.id.tvVersion;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeeded. The root is cast again here for the
      // rootView argument.
      return new ActivitySettingsNewBinding((PullBackLayout) rootView, ivSettingsClose, llMain,
          llSettingsAccount, llSettingsContactUs, llSettingsLogout, llSettingsNotifications,
          llSettingsPrivacy, llSettingsTerms, pullerSettings, tvVersion);
    }
    // Maps the ID left in id to its resource name for the message. It is always one of the nine
    // looked-up child IDs, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
