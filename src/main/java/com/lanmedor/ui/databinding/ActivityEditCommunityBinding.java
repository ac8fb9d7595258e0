/*
 * Binds the views of the activity_edit_community layout into one object of typed, final, non-null
 * fields. Either inflate overload builds the view tree from that layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and calls the constructor only
 * when every one is found. If any lookup comes back null, bind stops at that view and throws
 * naming its resource, so a caller never gets a binding with a missing field. The root itself must
 * be a CustomLinearLayout, which getRoot then returns.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * Each field is set once in the constructor and never reassigned, so the references stay tied to
 * the view tree they were bound from; binding a fresh tree needs a new instance.
 */
public final class ActivityEditCommunityBinding implements ViewBinding {
  /**
   * The same object bind was given, cast to CustomLinearLayout; every child lookup searches
   * beneath it.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialCardView cardEditBanner;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivBanner;

  /**
   * The only image field typed as CircleImageView; every other iv field is a CustomImageView.
   */
  @NonNull
  public final CircleImageView ivBrandLogo;

  @NonNull
  public final CustomImageView ivCustomUrl;

  @NonNull
  public final CustomImageView ivDiscord;

  @NonNull
  public final CustomImageView ivInstagram;

  @NonNull
  public final CustomImageView ivLinkedIn;

  @NonNull
  public final CustomImageView ivReddit;

  @NonNull
  public final CustomImageView ivTwitter;

  @NonNull
  public final CustomLinearLayout llBrand;

  @NonNull
  public final CustomLinearLayout llCategories;

  @NonNull
  public final CustomLinearLayout llCommunityGuideLine;

  @NonNull
  public final CustomLinearLayout llCommunityType;

  @NonNull
  public final CustomLinearLayout llDeletCommunity;

  @NonNull
  public final CustomLinearLayout llDescription;

  @NonNull
  public final CustomLinearLayout llDisplayName;

  /**
   * Typed as DisplayPictureView despite its ll prefix; bind looks it up with this type, so the
   * view under that id must be one.
   */
  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final CustomLinearLayout llHandle;

  @NonNull
  public final CustomLinearLayout llLinks;

  @NonNull
  public final CustomLinearLayout llModQueue;

  @NonNull
  public final CustomLinearLayout llModerators;

  /**
   * A plain LinearLayout, unlike the CustomLinearLayout fields around it; its type here has to
   * match the view class the layout declares for that id.
   */
  @NonNull
  public final LinearLayout llUploadBanner;

  @NonNull
  public final CustomLinearLayout llWelcomeLoop;

  @NonNull
  public final CustomLinearLayout llWhoCanCreateLoops;

  @NonNull
  public final RelativeLayout rlCommunityDp;

  @NonNull
  public final CustomTextView tvActionTitle;

  @NonNull
  public final CustomTextView tvBrandName;

  @NonNull
  public final CustomTextView tvCategories;

  @NonNull
  public final CustomTextView tvCommunityType;

  @NonNull
  public final CustomTextView tvDeleteCommunity;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvDisplayName;

  @NonNull
  public final CustomTextView tvHandle;

  @NonNull
  public final CustomTextView tvOptionTitle;

  /**
   * Stores the given views without any checks; the non-null guarantee comes from bind, which calls
   * this only after every lookup has succeeded. Arguments follow field order, and many share a
   * type (the CustomLinearLayout and CustomTextView runs), so swapping two would still compile.
   */
  public ActivityEditCommunityBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialCardView cardEditBanner, @NonNull Guideline guideline,
      @NonNull CustomImageView ivBack, @NonNull CustomImageView ivBanner,
      @NonNull CircleImageView ivBrandLogo, @NonNull CustomImageView ivCustomUrl,
      @NonNull CustomImageView ivDiscord, @NonNull CustomImageView ivInstagram,
      @NonNull CustomImageView ivLinkedIn, @NonNull CustomImageView ivReddit,
      @NonNull CustomImageView ivTwitter, @NonNull CustomLinearLayout llBrand,
      @NonNull CustomLinearLayout llCategories, @NonNull CustomLinearLayout llCommunityGuideLine,
      @NonNull CustomLinearLayout llCommunityType, @NonNull CustomLinearLayout llDeletCommunity,
      @NonNull CustomLinearLayout llDescription, @NonNull CustomLinearLayout llDisplayName,
      @NonNull DisplayPictureView llDp, @NonNull CustomLinearLayout llHandle,
      @NonNull CustomLinearLayout llLinks, @NonNull CustomLinearLayout llModQueue,
      @NonNull CustomLinearLayout llModerators, @NonNull LinearLayout llUploadBanner,
      @NonNull CustomLinearLayout llWelcomeLoop, @NonNull CustomLinearLayout llWhoCanCreateLoops,
      @NonNull RelativeLayout rlCommunityDp, @NonNull CustomTextView tvActionTitle,
      @NonNull CustomTextView tvBrandName, @NonNull CustomTextView tvCategories,
      @NonNull CustomTextView tvCommunityType, @NonNull CustomTextView tvDeleteCommunity,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvDisplayName,
      @NonNull CustomTextView tvHandle, @NonNull CustomTextView tvOptionTitle) {
    this.rootView = rootView;
    this.cardEditBanner = cardEditBanner;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.ivBrandLogo = ivBrandLogo;
    this.ivCustomUrl = ivCustomUrl;
    this.ivDiscord = ivDiscord;
    this.ivInstagram = ivInstagram;
    this.ivLinkedIn = ivLinkedIn;
    this.ivReddit = ivReddit;
    this.ivTwitter = ivTwitter;
    this.llBrand = llBrand;
    this.llCategories = llCategories;
    this.llCommunityGuideLine = llCommunityGuideLine;
    this.llCommunityType = llCommunityType;
    this.llDeletCommunity = llDeletCommunity;
    this.llDescription = llDescription;
    this.llDisplayName = llDisplayName;
    this.llDp = llDp;
    this.llHandle = llHandle;
    this.llLinks = llLinks;
    this.llModQueue = llModQueue;
    this.llModerators = llModerators;
    this.llUploadBanner = llUploadBanner;
    this.llWelcomeLoop = llWelcomeLoop;
    this.llWhoCanCreateLoops = llWhoCanCreateLoops;
    this.rlCommunityDp = rlCommunityDp;
    this.tvActionTitle = tvActionTitle;
    this.tvBrandName = tvBrandName;
    this.tvCategories = tvCategories;
    this.tvCommunityType = tvCommunityType;
    this.tvDeleteCommunity = tvDeleteCommunity;
    this.tvDescription = tvDescription;
    this.tvDisplayName = tvDisplayName;
    this.tvHandle = tvHandle;
    this.tvOptionTitle = tvOptionTitle;
  }

  /**
   * Returns the constructor's root with a covariant CustomLinearLayout return type instead of the
   * plain View the interface declares.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, for callers that place the returned root themselves.
   */
  @NonNull
  public static ActivityEditCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false,
   * because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityEditCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: parent, if given, only supplies layout parameters for the root.
    // Attaching is done below so that the returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_edit_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of this layout's tree and is a CustomLinearLayout. Each
   * child is fetched with ViewBindings.findChildViewById and assigned to a local of the field's
   * type, so a view of another class under an id fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public static ActivityEditCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the constructor call and
    // landing at the exception code after it, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest is reported. For example, if both ivBack and tvHandle are
      // absent, the message names ivBack.
      id = R.id.cardEditBanner;
      CustomMaterialCardView cardEditBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardEditBanner == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      CustomImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivBrandLogo;
      CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivCustomUrl;
      CustomImageView ivCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomUrl == null) {
        break missingId;
      }

      id = R.id.ivDiscord;
      CustomImageView ivDiscord = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscord == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      CustomImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLinkedIn;
      CustomImageView ivLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkedIn == null) {
        break missingId;
      }

      id = R.id.ivReddit;
      CustomImageView ivReddit = ViewBindings.findChildViewById(rootView, id);
      if (ivReddit == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      CustomImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.llBrand;
      CustomLinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.llCategories;
      CustomLinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.llCommunityGuideLine;
      CustomLinearLayout llCommunityGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityGuideLine == null) {
        break missingId;
      }

      id = R.id.llCommunityType;
      CustomLinearLayout llCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityType == null) {
        break missingId;
      }

      id = R.id.llDeletCommunity;
      CustomLinearLayout llDeletCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llDeletCommunity == null) {
        break missingId;
      }

      id = R.id.llDescription;
      CustomLinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llDisplayName;
      CustomLinearLayout llDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayName == null) {
        break missingId;
      }

      // The generic lookup result is cast to DisplayPictureView on assignment, matching the field
      // type rather than the ll name.
      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llHandle;
      CustomLinearLayout llHandle = ViewBindings.findChildViewById(rootView, id);
      if (llHandle == null) {
        break missingId;
      }

      id = R.id.llLinks;
      CustomLinearLayout llLinks = ViewBindings.findChildViewById(rootView, id);
      if (llLinks == null) {
        break missingId;
      }

      id = R.id.llModQueue;
      CustomLinearLayout llModQueue = ViewBindings.findChildViewById(rootView, id);
      if (llModQueue == null) {
        break missingId;
      }

      id = R.id.llModerators;
      CustomLinearLayout llModerators = ViewBindings.findChildViewById(rootView, id);
      if (llModerators == null) {
        break missingId;
      }

      id = R.id.llUploadBanner;
      LinearLayout llUploadBanner = ViewBindings.findChildViewById(rootView, id);
      if (llUploadBanner == null) {
        break missingId;
      }

      id = R.id.llWelcomeLoop;
      CustomLinearLayout llWelcomeLoop = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeLoop == null) {
        break missingId;
      }

      id = R.id.llWhoCanCreateLoops;
      CustomLinearLayout llWhoCanCreateLoops = ViewBindings.findChildViewById(rootView, id);
      if (llWhoCanCreateLoops == null) {
        break missingId;
      }

      id = R.id.rlCommunityDp;
      RelativeLayout rlCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunityDp == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      CustomTextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      CustomTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      CustomTextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tvCommunityType;
      CustomTextView tvCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityType == null) {
        break missingId;
      }

      id = R.id.tvDeleteCommunity;
      CustomTextView tvDeleteCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCommunity == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDisplayName;
      CustomTextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tvHandle;
      CustomTextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      // This is the last required view; passing this check means all 36 child lookups succeeded.
      id = R.id.tvOptionTitle;
      CustomTextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // The root is cast only now, after every child was found, so a root of another class throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityEditCommunityBinding((CustomLinearLayout) rootView, cardEditBanner,
          guideline, ivBack, ivBanner, ivBrandLogo, ivCustomUrl, ivDiscord, ivInstagram, ivLinkedIn,
          ivReddit, ivTwitter, llBrand, llCategories, llCommunityGuideLine, llCommunityType,
          llDeletCommunity, llDescription, llDisplayName, llDp, llHandle, llLinks, llModQueue,
          llModerators, llUploadBanner, llWelcomeLoop, llWhoCanCreateLoops, rlCommunityDp,
          tvActionTitle, tvBrandName, tvCategories, tvCommunityType, tvDeleteCommunity,
          tvDescription, tvDisplayName, tvHandle, tvOptionTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name, such as one ending in id/tvHandle, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException carrying the appended resource name, so no binding with a
    // null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
