/*
 * Gives typed, final references to the views of the activity_edit_community_links layout so
 * callers never look them up by id themselves. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or passes an already inflated root straight
 * to bind. bind resolves all 26 child views by id in a fixed alphabetical order and builds the
 * binding only when every one is found. The first absent id ends the lookup with a
 * NullPointerException that names it. After that the instance holds only final fields and does no
 * further lookups.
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
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * Implements ViewBinding, so getRoot can hand the root to any code that accepts a generic binding.
 */
public final class ActivityEditCommunityLinksBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it is given to CustomLinearLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * The six CustomEditText fields are the first views bind looks up. A layout missing one of them
   * reports that field before any image, card or text view is checked.
   */
  @NonNull
  public final CustomEditText etCustom;

  @NonNull
  public final CustomEditText etDiscordUsername;

  @NonNull
  public final CustomEditText etInstagramUsername;

  @NonNull
  public final CustomEditText etLinkedinUsername;

  @NonNull
  public final CustomEditText etRedditUsername;

  @NonNull
  public final CustomEditText etTwitterUsername;

  /**
   * Seven CustomImageView fields follow: ivBack, then one ivClear view whose name matches each
   * text field.
   */
  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivClearCustomUrl;

  @NonNull
  public final CustomImageView ivClearDiscord;

  @NonNull
  public final CustomImageView ivClearInstagram;

  @NonNull
  public final CustomImageView ivClearLinkedin;

  @NonNull
  public final CustomImageView ivClearReddit;

  @NonNull
  public final CustomImageView ivClearTwitter;

  /**
   * Six CustomMaterialCardView fields, one per text field by name.
   */
  @NonNull
  public final CustomMaterialCardView llCustomUrl;

  @NonNull
  public final CustomMaterialCardView llDiscordUsername;

  @NonNull
  public final CustomMaterialCardView llInstagramUsername;

  @NonNull
  public final CustomMaterialCardView llLinkedinUsername;

  @NonNull
  public final CustomMaterialCardView llRedditUsername;

  @NonNull
  public final CustomMaterialCardView llTwitterUsername;

  /**
   * Seven CustomTextView fields. tvSave sits between tvRedditError and tvTwitterError because the
   * fields, the constructor parameters and the lookups all run in alphabetical order.
   */
  @NonNull
  public final CustomTextView tvCustomUrlError;

  @NonNull
  public final CustomTextView tvDiscordError;

  @NonNull
  public final CustomTextView tvInstagramError;

  @NonNull
  public final CustomTextView tvLinkedinError;

  @NonNull
  public final CustomTextView tvRedditError;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvTwitterError;

  public ActivityEditCommunityLinksBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etCustom, @NonNull CustomEditText etDiscordUsername,
      @NonNull CustomEditText etInstagramUsername, @NonNull CustomEditText etLinkedinUsername,
      @NonNull CustomEditText etRedditUsername, @NonNull CustomEditText etTwitterUsername,
      @NonNull CustomImageView ivBack, @NonNull CustomImageView ivClearCustomUrl,
      @NonNull CustomImageView ivClearDiscord, @NonNull CustomImageView ivClearInstagram,
      @NonNull CustomImageView ivClearLinkedin, @NonNull CustomImageView ivClearReddit,
      @NonNull CustomImageView ivClearTwitter, @NonNull CustomMaterialCardView llCustomUrl,
      @NonNull CustomMaterialCardView llDiscordUsername,
      @NonNull CustomMaterialCardView llInstagramUsername,
      @NonNull CustomMaterialCardView llLinkedinUsername,
      @NonNull CustomMaterialCardView llRedditUsername,
      @NonNull CustomMaterialCardView llTwitterUsername, @NonNull CustomTextView tvCustomUrlError,
      @NonNull CustomTextView tvDiscordError, @NonNull CustomTextView tvInstagramError,
      @NonNull CustomTextView tvLinkedinError, @NonNull CustomTextView tvRedditError,
      @NonNull CustomTextView tvSave, @NonNull CustomTextView tvTwitterError) {
    // Parameter order matches field order, and bind passes its arguments in the same order. Adding
    // or removing a view means changing the fields, this signature and that call together.
    this.rootView = rootView;
    this.etCustom = etCustom;
    this.etDiscordUsername = etDiscordUsername;
    this.etInstagramUsername = etInstagramUsername;
    this.etLinkedinUsername = etLinkedinUsername;
    this.etRedditUsername = etRedditUsername;
    this.etTwitterUsername = etTwitterUsername;
    this.ivBack = ivBack;
    this.ivClearCustomUrl = ivClearCustomUrl;
    this.ivClearDiscord = ivClearDiscord;
    this.ivClearInstagram = ivClearInstagram;
    this.ivClearLinkedin = ivClearLinkedin;
    this.ivClearReddit = ivClearReddit;
    this.ivClearTwitter = ivClearTwitter;
    this.llCustomUrl = llCustomUrl;
    this.llDiscordUsername = llDiscordUsername;
    this.llInstagramUsername = llInstagramUsername;
    this.llLinkedinUsername = llLinkedinUsername;
    this.llRedditUsername = llRedditUsername;
    this.llTwitterUsername = llTwitterUsername;
    this.tvCustomUrlError = tvCustomUrlError;
    this.tvDiscordError = tvDiscordError;
    this.tvInstagramError = tvInstagramError;
    this.tvLinkedinError = tvLinkedinError;
    this.tvRedditError = tvRedditError;
    this.tvSave = tvSave;
    this.tvTwitterError = tvTwitterError;
  }

  /**
   * Returns the same CustomLinearLayout passed to the constructor, typed narrower than the View
   * that ViewBinding declares.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes get no parent to apply to. The caller adds the root wherever it belongs.
   */
  @NonNull
  public static ActivityEditCommunityLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because parent.addView is then called
   * on it. parent may be null when attachToParent is false.
   */
  @NonNull
  public static ActivityEditCommunityLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The inflater then returns the layout's
    // own root rather than parent, while a non-null parent still supplies layout params; the
    // addView below does the actual attaching.
    View root = inflater.inflate(R.layout.activity_edit_community_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditCommunityLinksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each lookup sets id first, then breaks out of this labelled block if the view is absent,
    // which skips the return. Falling out of the block is the only way to reach the throw below.
    // For example, if the layout has no etDiscordUsername, id is R.id.etDiscordUsername at the
    // break, and none of the 24 later views are looked up.
    missingId: {
      id = R.id.etCustom;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view matches. The result is cast to the declared type, so a view of the wrong class throws
      // ClassCastException here instead of yielding null.
      CustomEditText etCustom = ViewBindings.findChildViewById(rootView, id);
      if (etCustom == null) {
        break missingId;
      }

      id = R.id.etDiscordUsername;
      CustomEditText etDiscordUsername = ViewBindings.findChildViewById(rootView, id);
      if (etDiscordUsername == null) {
        break missingId;
      }

      id = R.id.etInstagramUsername;
      CustomEditText etInstagramUsername = ViewBindings.findChildViewById(rootView, id);
      if (etInstagramUsername == null) {
        break missingId;
      }

      id = R.id.etLinkedinUsername;
      CustomEditText etLinkedinUsername = ViewBindings.findChildViewById(rootView, id);
      if (etLinkedinUsername == null) {
        break missingId;
      }

      id = R.id.etRedditUsername;
      CustomEditText etRedditUsername = ViewBindings.findChildViewById(rootView, id);
      if (etRedditUsername == null) {
        break missingId;
      }

      id = R.id.etTwitterUsername;
      CustomEditText etTwitterUsername = ViewBindings.findChildViewById(rootView, id);
      if (etTwitterUsername == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearCustomUrl;
      CustomImageView ivClearCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCustomUrl == null) {
        break missingId;
      }

      id = R.id.ivClearDiscord;
      CustomImageView ivClearDiscord = ViewBindings.findChildViewById(rootView, id);
      if (ivClearDiscord == null) {
        break missingId;
      }

      id = R.id.ivClearInstagram;
      CustomImageView ivClearInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInstagram == null) {
        break missingId;
      }

      id = R.id.ivClearLinkedin;
      CustomImageView ivClearLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLinkedin == null) {
        break missingId;
      }

      id = R.id.ivClearReddit;
      CustomImageView ivClearReddit = ViewBindings.findChildViewById(rootView, id);
      if (ivClearReddit == null) {
        break missingId;
      }

      id = R.id.ivClearTwitter;
      CustomImageView ivClearTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTwitter == null) {
        break missingId;
      }

      id = R.id.llCustomUrl;
      CustomMaterialCardView llCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (llCustomUrl == null) {
        break missingId;
      }

      id = R.id.llDiscordUsername;
      CustomMaterialCardView llDiscordUsername = ViewBindings.findChildViewById(rootView, id);
      if (llDiscordUsername == null) {
        break missingId;
      }

      id = R.id.llInstagramUsername;
      CustomMaterialCardView llInstagramUsername = ViewBindings.findChildViewById(rootView, id);
      if (llInstagramUsername == null) {
        break missingId;
      }

      id = R.id.llLinkedinUsername;
      CustomMaterialCardView llLinkedinUsername = ViewBindings.findChildViewById(rootView, id);
      if (llLinkedinUsername == null) {
        break missingId;
      }

      id = R.id.llRedditUsername;
      CustomMaterialCardView llRedditUsername = ViewBindings.findChildViewById(rootView, id);
      if (llRedditUsername == null) {
        break missingId;
      }

      id = R.id.llTwitterUsername;
      CustomMaterialCardView llTwitterUsername = ViewBindings.findChildViewById(rootView, id);
      if (llTwitterUsername == null) {
        break missingId;
      }

      id = R.id.tvCustomUrlError;
      CustomTextView tvCustomUrlError = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomUrlError == null) {
        break missingId;
      }

      id = R.id.tvDiscordError;
      CustomTextView tvDiscordError = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscordError == null) {
        break missingId;
      }

      id = R.id.tvInstagramError;
      CustomTextView tvInstagramError = ViewBindings.findChildViewById(rootView, id);
      if (tvInstagramError == null) {
        break missingId;
      }

      id = R.id.tvLinkedinError;
      CustomTextView tvLinkedinError = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedinError == null) {
        break missingId;
      }

      id = R.id.tvRedditError;
      CustomTextView tvRedditError = ViewBindings.findChildViewById(rootView, id);
      if (tvRedditError == null) {
        break missingId;
      }

      // tvSave is required like every error text. A layout without it fails here even if all 25
      // other views exist.
      id = R.id.tvSave;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTwitterError;
      CustomTextView tvTwitterError = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitterError == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned a view. The cast of rootView is the one check
      // made on the root itself.
      return new ActivityEditCommunityLinksBinding((CustomLinearLayout) rootView, etCustom,
          etDiscordUsername, etInstagramUsername, etLinkedinUsername, etRedditUsername,
          etTwitterUsername, ivBack, ivClearCustomUrl, ivClearDiscord, ivClearInstagram,
          ivClearLinkedin, ivClearReddit, ivClearTwitter, llCustomUrl, llDiscordUsername,
          llInstagramUsername, llLinkedinUsername, llRedditUsername, llTwitterUsername,
          tvCustomUrlError, tvDiscordError, tvInstagramError, tvLinkedinError, tvRedditError,
          tvSave, tvTwitterError);
    }
    // getResourceName turns the saved id into its full resource name of the form package:id/entry.
    // In the example above, the message ends in id/etDiscordUsername.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException for a layout missing any required view; nothing
    // here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
