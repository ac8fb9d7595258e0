/*
 * Holds typed references to the views of the activity_edit_social_profiles layout: a root
 * CustomLinearLayout, a back icon, a save label, and for each of five platforms (Instagram,
 * LinkedIn, TikTok, Twitter, YouTube) a username field, a clear icon, a card and an error label.
 * An instance comes from bind, either called directly on an inflated view or reached through one
 * of the two inflate methods, which inflate the layout first. bind looks up each child by id and
 * builds the object only when all twenty-two children are present. Otherwise it throws, naming the
 * first missing id. Once built, the references never change.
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
 * Every field is final and assigned once in the constructor, so a binding always refers to the
 * same views. Each inflate call constructs a new binding rather than updating an existing one.
 */
public final class ActivityEditSocialProfilesBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it was given to CustomLinearLayout, so this is that
   * same object.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * The five username fields are matched to the clear icons, cards and error labels only by the
   * platform in their names; this class ties none of them together, so any pairing lives in the
   * code that uses the binding.
   */
  @NonNull
  public final CustomEditText etInstagramUsername;

  @NonNull
  public final CustomEditText etLinkedinUsername;

  @NonNull
  public final CustomEditText etTiktokUsername;

  @NonNull
  public final CustomEditText etTwitterUsername;

  @NonNull
  public final CustomEditText etYoutubeUsername;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivClearInstagram;

  @NonNull
  public final CustomImageView ivClearLinkedin;

  @NonNull
  public final CustomImageView ivClearTiktok;

  @NonNull
  public final CustomImageView ivClearTwitter;

  @NonNull
  public final CustomImageView ivClearYoutube;

  @NonNull
  public final CustomMaterialCardView llInstagramUsername;

  @NonNull
  public final CustomMaterialCardView llLinkedinUsername;

  @NonNull
  public final CustomMaterialCardView llTiktokUsername;

  @NonNull
  public final CustomMaterialCardView llTwitterUsername;

  @NonNull
  public final CustomMaterialCardView llYoutubeUsername;

  @NonNull
  public final CustomTextView tvInstagramError;

  @NonNull
  public final CustomTextView tvLinkedinError;

  /**
   * tvSave and ivBack are the only children not tied to one platform.
   */
  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvTiktokError;

  @NonNull
  public final CustomTextView tvTwitterError;

  @NonNull
  public final CustomTextView tvYoutubeError;

  public ActivityEditSocialProfilesBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditText etInstagramUsername, @NonNull CustomEditText etLinkedinUsername,
      @NonNull CustomEditText etTiktokUsername, @NonNull CustomEditText etTwitterUsername,
      @NonNull CustomEditText etYoutubeUsername, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivClearInstagram, @NonNull CustomImageView ivClearLinkedin,
      @NonNull CustomImageView ivClearTiktok, @NonNull CustomImageView ivClearTwitter,
      @NonNull CustomImageView ivClearYoutube,
      @NonNull CustomMaterialCardView llInstagramUsername,
      @NonNull CustomMaterialCardView llLinkedinUsername,
      @NonNull CustomMaterialCardView llTiktokUsername,
      @NonNull CustomMaterialCardView llTwitterUsername,
      @NonNull CustomMaterialCardView llYoutubeUsername, @NonNull CustomTextView tvInstagramError,
      @NonNull CustomTextView tvLinkedinError, @NonNull CustomTextView tvSave,
      @NonNull CustomTextView tvTiktokError, @NonNull CustomTextView tvTwitterError,
      @NonNull CustomTextView tvYoutubeError) {
    this.rootView = rootView;
    this.etInstagramUsername = etInstagramUsername;
    this.etLinkedinUsername = etLinkedinUsername;
    this.etTiktokUsername = etTiktokUsername;
    this.etTwitterUsername = etTwitterUsername;
    this.etYoutubeUsername = etYoutubeUsername;
    this.ivBack = ivBack;
    this.ivClearInstagram = ivClearInstagram;
    this.ivClearLinkedin = ivClearLinkedin;
    this.ivClearTiktok = ivClearTiktok;
    this.ivClearTwitter = ivClearTwitter;
    this.ivClearYoutube = ivClearYoutube;
    this.llInstagramUsername = llInstagramUsername;
    this.llLinkedinUsername = llLinkedinUsername;
    this.llTiktokUsername = llTiktokUsername;
    this.llTwitterUsername = llTwitterUsername;
    this.llYoutubeUsername = llYoutubeUsername;
    this.tvInstagramError = tvInstagramError;
    this.tvLinkedinError = tvLinkedinError;
    this.tvSave = tvSave;
    this.tvTiktokError = tvTiktokError;
    this.tvTwitterError = tvTwitterError;
    this.tvYoutubeError = tvYoutubeError;
  }

  /**
   * Returns the same root on every call, typed as CustomLinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container and is attached to nothing.
   */
  @NonNull
  public static ActivityEditSocialProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSocialProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets a non-null parent shape the root's layout params while the
    // layout's own root is still returned, so bind receives that root rather than the parent.
    // Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_edit_social_profiles, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups, and the failure on a missing child, happen in bind, so both inflate methods
    // give the same guarantees as calling bind directly.
    return bind(root);
  }

  /**
   * Checks the children in field order and stops at the first missing one. For example, if both
   * etTiktokUsername and tvSave are absent, only etTiktokUsername is reported, because the search
   * never reaches tvSave.
   */
  @NonNull
  public static ActivityEditSocialProfilesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, leaving id set to
    // the missing view's id. Only a complete set of children reaches the return inside the block.
    missingId: {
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

      id = R.id.etTiktokUsername;
      CustomEditText etTiktokUsername = ViewBindings.findChildViewById(rootView, id);
      if (etTiktokUsername == null) {
        break missingId;
      }

      id = R.id.etTwitterUsername;
      CustomEditText etTwitterUsername = ViewBindings.findChildViewById(rootView, id);
      if (etTwitterUsername == null) {
        break missingId;
      }

      id = R.id.etYoutubeUsername;
      CustomEditText etYoutubeUsername = ViewBindings.findChildViewById(rootView, id);
      if (etYoutubeUsername == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivClearTiktok;
      CustomImageView ivClearTiktok = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTiktok == null) {
        break missingId;
      }

      id = R.id.ivClearTwitter;
      CustomImageView ivClearTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTwitter == null) {
        break missingId;
      }

      id = R.id.ivClearYoutube;
      CustomImageView ivClearYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivClearYoutube == null) {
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

      id = R.id.llTiktokUsername;
      CustomMaterialCardView llTiktokUsername = ViewBindings.findChildViewById(rootView, id);
      if (llTiktokUsername == null) {
        break missingId;
      }

      id = R.id.llTwitterUsername;
      CustomMaterialCardView llTwitterUsername = ViewBindings.findChildViewById(rootView, id);
      if (llTwitterUsername == null) {
        break missingId;
      }

      id = R.id.llYoutubeUsername;
      CustomMaterialCardView llYoutubeUsername = ViewBindings.findChildViewById(rootView, id);
      if (llYoutubeUsername == null) {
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

      id = R.id.tvSave;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTiktokError;
      CustomTextView tvTiktokError = ViewBindings.findChildViewById(rootView, id);
      if (tvTiktokError == null) {
        break missingId;
      }

      id = R.id.tvTwitterError;
      CustomTextView tvTwitterError = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitterError == null) {
        break missingId;
      }

      id = R.id.tvYoutubeError;
      CustomTextView tvYoutubeError = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubeError == null) {
        break missingId;
      }

      // rootView must itself be a CustomLinearLayout; any other root type fails here with a
      // ClassCastException even after every child has been found.
      return new ActivityEditSocialProfilesBinding((CustomLinearLayout) rootView,
          etInstagramUsername, etLinkedinUsername, etTiktokUsername, etTwitterUsername,
          etYoutubeUsername, ivBack, ivClearInstagram, ivClearLinkedin, ivClearTiktok,
          ivClearTwitter, ivClearYoutube, llInstagramUsername, llLinkedinUsername,
          llTiktokUsername, llTwitterUsername, llYoutubeUsername, tvInstagramError,
          tvLinkedinError, tvSave, tvTiktokError, tvTwitterError, tvYoutubeError);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so a missing
    // etLinkedinUsername yields a message ending in :id/etLinkedinUsername.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so unless a caller catches it, it
    // propagates out of bind and out of either inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
