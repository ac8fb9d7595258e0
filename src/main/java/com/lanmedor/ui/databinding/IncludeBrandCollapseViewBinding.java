/*
 * Gives typed, final access to every required view of the include_brand_collapse_view layout: text
 * views, card views, image views, linear layouts and a display-picture view, each fetched once by
 * id. Both inflate overloads produce the tree and delegate to bind. bind checks 33 descendants in
 * a fixed order, casts the root for main, and throws a NullPointerException naming the first view
 * it cannot find. The object keeps nothing beyond the references its constructor receives.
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

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * getRoot from ViewBinding is narrowed here to CustomBgRelativeLayout, so callers get the root's
 * concrete type without a cast.
 */
public final class IncludeBrandCollapseViewBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; main refers to the same object because bind fills both
   * from the one cast root.
   */
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final CustomTextView btnEditProfile;

  /**
   * cardBrandUrl and the five cards below are CustomCardView instances fetched by id; each shares
   * a name stem with an image view further down, but bind looks every one up on its own.
   */
  @NonNull
  public final CustomCardView cardBrandUrl;

  @NonNull
  public final CustomCardView cardInstagram;

  @NonNull
  public final CustomCardView cardLinkedIn;

  @NonNull
  public final CustomCardView cardTiktok;

  @NonNull
  public final CustomCardView cardTwitter;

  @NonNull
  public final CustomCardView cardYoutube;

  @NonNull
  public final CustomMaterialCardView flQRCode;

  /**
   * The six image views share the type CustomImageView, so the compiler cannot catch a mix-up
   * between them in the constructor's argument list.
   */
  @NonNull
  public final CustomImageView ivInstagram;

  @NonNull
  public final CustomImageView ivLink;

  @NonNull
  public final CustomImageView ivLinkedIn;

  @NonNull
  public final CustomImageView ivTiktok;

  @NonNull
  public final CustomImageView ivTwitter;

  @NonNull
  public final CustomImageView ivYoutube;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final CustomMaterialCardView llEditProfile;

  /**
   * These CustomLinearLayout fields, like every field here, are final and set once by the
   * constructor, so a binding always points at the tree it was built from; inflating again yields
   * a new binding.
   */
  @NonNull
  public final CustomLinearLayout llNoOfCommunities;

  @NonNull
  public final CustomLinearLayout llProfile;

  @NonNull
  public final CustomMaterialCardView llShareProfile;

  @NonNull
  public final CustomLinearLayout llSocialProfiles;

  @NonNull
  public final CustomLinearLayout llVideos;

  @NonNull
  public final CustomLinearLayout llViewCount;

  @NonNull
  public final CustomLinearLayout llViews;

  /**
   * Not a separate view: bind assigns the cast root here, so main and rootView are the same
   * reference.
   */
  @NonNull
  public final CustomBgRelativeLayout main;

  /**
   * The only plain RelativeLayout field; any view of that class or a subclass carrying this id
   * satisfies the lookup's cast.
   */
  @NonNull
  public final RelativeLayout rlProfilePicView;

  @NonNull
  public final CustomTextView tvBio;

  @NonNull
  public final CustomTextView tvBrandUrl;

  @NonNull
  public final CustomTextView tvCommunities;

  @NonNull
  public final CustomTextView tvCommunityCountLabel;

  @NonNull
  public final CustomTextView tvUserName;

  @NonNull
  public final CustomTextView tvVideoCountLabel;

  @NonNull
  public final CustomTextView tvVideos;

  @NonNull
  public final CustomTextView tvViewCountLabel;

  @NonNull
  public final CustomTextView tvViews;

  /**
   * The 35 parameters map to fields purely by position, and many share a type (six CustomCardView,
   * six CustomImageView, six CustomLinearLayout, ten CustomTextView), so a reordered call still
   * compiles but binds views to the wrong fields.
   */
  public IncludeBrandCollapseViewBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull CustomTextView btnEditProfile, @NonNull CustomCardView cardBrandUrl,
      @NonNull CustomCardView cardInstagram, @NonNull CustomCardView cardLinkedIn,
      @NonNull CustomCardView cardTiktok, @NonNull CustomCardView cardTwitter,
      @NonNull CustomCardView cardYoutube, @NonNull CustomMaterialCardView flQRCode,
      @NonNull CustomImageView ivInstagram, @NonNull CustomImageView ivLink,
      @NonNull CustomImageView ivLinkedIn, @NonNull CustomImageView ivTiktok,
      @NonNull CustomImageView ivTwitter, @NonNull CustomImageView ivYoutube,
      @NonNull DisplayPictureView llDp, @NonNull CustomMaterialCardView llEditProfile,
      @NonNull CustomLinearLayout llNoOfCommunities, @NonNull CustomLinearLayout llProfile,
      @NonNull CustomMaterialCardView llShareProfile, @NonNull CustomLinearLayout llSocialProfiles,
      @NonNull CustomLinearLayout llVideos, @NonNull CustomLinearLayout llViewCount,
      @NonNull CustomLinearLayout llViews, @NonNull CustomBgRelativeLayout main,
      @NonNull RelativeLayout rlProfilePicView, @NonNull CustomTextView tvBio,
      @NonNull CustomTextView tvBrandUrl, @NonNull CustomTextView tvCommunities,
      @NonNull CustomTextView tvCommunityCountLabel, @NonNull CustomTextView tvUserName,
      @NonNull CustomTextView tvVideoCountLabel, @NonNull CustomTextView tvVideos,
      @NonNull CustomTextView tvViewCountLabel, @NonNull CustomTextView tvViews) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.cardBrandUrl = cardBrandUrl;
    this.cardInstagram = cardInstagram;
    this.cardLinkedIn = cardLinkedIn;
    this.cardTiktok = cardTiktok;
    this.cardTwitter = cardTwitter;
    this.cardYoutube = cardYoutube;
    this.flQRCode = flQRCode;
    this.ivInstagram = ivInstagram;
    this.ivLink = ivLink;
    this.ivLinkedIn = ivLinkedIn;
    this.ivTiktok = ivTiktok;
    this.ivTwitter = ivTwitter;
    this.ivYoutube = ivYoutube;
    this.llDp = llDp;
    this.llEditProfile = llEditProfile;
    this.llNoOfCommunities = llNoOfCommunities;
    this.llProfile = llProfile;
    this.llShareProfile = llShareProfile;
    this.llSocialProfiles = llSocialProfiles;
    this.llVideos = llVideos;
    this.llViewCount = llViewCount;
    this.llViews = llViews;
    this.main = main;
    this.rlProfilePicView = rlProfilePicView;
    this.tvBio = tvBio;
    this.tvBrandUrl = tvBrandUrl;
    this.tvCommunities = tvCommunities;
    this.tvCommunityCountLabel = tvCommunityCountLabel;
    this.tvUserName = tvUserName;
    this.tvVideoCountLabel = tvVideoCountLabel;
    this.tvVideos = tvVideos;
    this.tvViewCountLabel = tvViewCountLabel;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBrandCollapseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBrandCollapseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; the add
    // below attaches it only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.include_brand_collapse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be a CustomBgRelativeLayout whose descendants carry
   * every required id, otherwise an exception is thrown and no binding is returned.
   */
  @NonNull
  public static IncludeBrandCollapseViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null, so if both cardTiktok and tvBio are
      // absent, only cardTiktok is reported. findChildViewById searches the root's children rather
      // than the root, and its result is cast to the local's type, so a view with the right id but
      // the wrong class fails with ClassCastException.
      id = R.id.btnEditProfile;
      CustomTextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.cardBrandUrl;
      CustomCardView cardBrandUrl = ViewBindings.findChildViewById(rootView, id);
      if (cardBrandUrl == null) {
        break missingId;
      }

      id = R.id.cardInstagram;
      CustomCardView cardInstagram = ViewBindings.findChildViewById(rootView, id);
      if (cardInstagram == null) {
        break missingId;
      }

      id = R.id.cardLinkedIn;
      CustomCardView cardLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (cardLinkedIn == null) {
        break missingId;
      }

      id = R.id.cardTiktok;
      CustomCardView cardTiktok = ViewBindings.findChildViewById(rootView, id);
      if (cardTiktok == null) {
        break missingId;
      }

      id = R.id.cardTwitter;
      CustomCardView cardTwitter = ViewBindings.findChildViewById(rootView, id);
      if (cardTwitter == null) {
        break missingId;
      }

      id = R.id.cardYoutube;
      CustomCardView cardYoutube = ViewBindings.findChildViewById(rootView, id);
      if (cardYoutube == null) {
        break missingId;
      }

      id = R.id.flQRCode;
      CustomMaterialCardView flQRCode = ViewBindings.findChildViewById(rootView, id);
      if (flQRCode == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      CustomImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLink;
      CustomImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivLinkedIn;
      CustomImageView ivLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkedIn == null) {
        break missingId;
      }

      id = R.id.ivTiktok;
      CustomImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
      if (ivTiktok == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      CustomImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ivYoutube;
      CustomImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llEditProfile;
      CustomMaterialCardView llEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (llEditProfile == null) {
        break missingId;
      }

      id = R.id.llNoOfCommunities;
      CustomLinearLayout llNoOfCommunities = ViewBindings.findChildViewById(rootView, id);
      if (llNoOfCommunities == null) {
        break missingId;
      }

      id = R.id.llProfile;
      CustomLinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.llShareProfile;
      CustomMaterialCardView llShareProfile = ViewBindings.findChildViewById(rootView, id);
      if (llShareProfile == null) {
        break missingId;
      }

      id = R.id.llSocialProfiles;
      CustomLinearLayout llSocialProfiles = ViewBindings.findChildViewById(rootView, id);
      if (llSocialProfiles == null) {
        break missingId;
      }

      id = R.id.llVideos;
      CustomLinearLayout llVideos = ViewBindings.findChildViewById(rootView, id);
      if (llVideos == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      CustomLinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.llViews;
      CustomLinearLayout llViews = ViewBindings.findChildViewById(rootView, id);
      if (llViews == null) {
        break missingId;
      }

      // main is filled from the root by a cast, not a lookup, and leaves id untouched, so a
      // failure at rlProfilePicView or later still names that later view; a root of another type
      // throws ClassCastException only after the first 23 lookups pass.
      CustomBgRelativeLayout main = (CustomBgRelativeLayout) rootView;

      id = R.id.rlProfilePicView;
      RelativeLayout rlProfilePicView = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilePicView == null) {
        break missingId;
      }

      id = R.id.tvBio;
      CustomTextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvBrandUrl;
      CustomTextView tvBrandUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandUrl == null) {
        break missingId;
      }

      id = R.id.tvCommunities;
      CustomTextView tvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunities == null) {
        break missingId;
      }

      id = R.id.tvCommunityCountLabel;
      CustomTextView tvCommunityCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityCountLabel == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVideoCountLabel;
      CustomTextView tvVideoCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCountLabel == null) {
        break missingId;
      }

      id = R.id.tvVideos;
      CustomTextView tvVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvVideos == null) {
        break missingId;
      }

      id = R.id.tvViewCountLabel;
      CustomTextView tvViewCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCountLabel == null) {
        break missingId;
      }

      // tvViews is the last check; reaching the constructor means all 33 lookups returned
      // non-null.
      id = R.id.tvViews;
      CustomTextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // The root is cast again here for rootView, and main holds the same reference, so the
      // binding exposes the root under two fields.
      return new IncludeBrandCollapseViewBinding((CustomBgRelativeLayout) rootView, btnEditProfile,
          cardBrandUrl, cardInstagram, cardLinkedIn, cardTiktok, cardTwitter, cardYoutube, flQRCode,
          ivInstagram, ivLink, ivLinkedIn, ivTiktok, ivTwitter, ivYoutube, llDp, llEditProfile,
          llNoOfCommunities, llProfile, llShareProfile, llSocialProfiles, llVideos, llViewCount,
          llViews, main, rlProfilePicView, tvBio, tvBrandUrl, tvCommunities, tvCommunityCountLabel,
          tvUserName, tvVideoCountLabel, tvVideos, tvViewCountLabel, tvViews);
    }
    // Runs only after a break, when id holds the first missing view's id; getResourceName renders
    // it as package:id/name, so a missing tvBio gives a message ending in id/tvBio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
