/*
 * Binds the views of the create-community screen so callers can use typed fields instead of
 * calling findViewById themselves. Either inflate method creates the layout and hands its root to
 * bind. bind looks up each required child, binds the nested preview layout through its own binding
 * class, and stores the results in final fields. If any required child is absent, it throws before
 * a binding object exists. Once built, the binding only holds references, so all of its fields
 * keep pointing at the same view tree for as long as the binding is kept.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * Holds one reference per required view in the layout, plus a nested binding for the included
 * preview; the fields are final, so rebinding means building a new instance.
 */
public final class ActivityCreateCommunityBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the view it receives to this
   * type, so the layout's root must be a CustomBgRelativeLayout.
   */
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final CustomMaterialButton btnCreateNewLoop;

  @NonNull
  public final CustomMaterialButton btnTryAgain;

  @NonNull
  public final CustomCardView cvCreatedCommunity;

  @NonNull
  public final FrameLayout flCreateCommunity;

  @NonNull
  public final FrameLayout flFailureClose;

  /**
   * A nested binding rather than a view: the preview's own children are reached through this
   * object, which is built from the view carrying the include's id.
   */
  @NonNull
  public final IncludeCommunityPreviewBinding includeCreatedCommunity;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivClose;

  @NonNull
  public final CustomImageView ivCustomIcon;

  @NonNull
  public final CustomImageView ivPlaceholder;

  @NonNull
  public final CustomImageView ivSuccessClose;

  @NonNull
  public final LottieAnimationView lavGenerateLoader;

  @NonNull
  public final LottieAnimationView lavLoader;

  @NonNull
  public final LottieAnimationView lavUploadSuccess;

  @NonNull
  public final CustomBgRelativeLayout llCommunitySuccess;

  @NonNull
  public final LinearLayout llGenerateCommunityBg;

  @NonNull
  public final CustomBgRelativeLayout rlFailure;

  @NonNull
  public final CustomBgRelativeLayout rlGenerateCommunityDetails;

  @NonNull
  public final CustomTextView tvCreateCommunityHeader;

  @NonNull
  public final CustomTextView tvLoadingMessage;

  /**
   * Only stores the references; it does no lookup and no checking, so code that calls it directly
   * must supply the non-null views itself.
   */
  public ActivityCreateCommunityBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull CustomMaterialButton btnCreateNewLoop, @NonNull CustomMaterialButton btnTryAgain,
      @NonNull CustomCardView cvCreatedCommunity, @NonNull FrameLayout flCreateCommunity,
      @NonNull FrameLayout flFailureClose,
      @NonNull IncludeCommunityPreviewBinding includeCreatedCommunity,
      @NonNull CustomImageView ivBack, @NonNull CustomImageView ivClose,
      @NonNull CustomImageView ivCustomIcon, @NonNull CustomImageView ivPlaceholder,
      @NonNull CustomImageView ivSuccessClose, @NonNull LottieAnimationView lavGenerateLoader,
      @NonNull LottieAnimationView lavLoader, @NonNull LottieAnimationView lavUploadSuccess,
      @NonNull CustomBgRelativeLayout llCommunitySuccess,
      @NonNull LinearLayout llGenerateCommunityBg, @NonNull CustomBgRelativeLayout rlFailure,
      @NonNull CustomBgRelativeLayout rlGenerateCommunityDetails,
      @NonNull CustomTextView tvCreateCommunityHeader, @NonNull CustomTextView tvLoadingMessage) {
    this.rootView = rootView;
    this.btnCreateNewLoop = btnCreateNewLoop;
    this.btnTryAgain = btnTryAgain;
    this.cvCreatedCommunity = cvCreatedCommunity;
    this.flCreateCommunity = flCreateCommunity;
    this.flFailureClose = flFailureClose;
    this.includeCreatedCommunity = includeCreatedCommunity;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivCustomIcon = ivCustomIcon;
    this.ivPlaceholder = ivPlaceholder;
    this.ivSuccessClose = ivSuccessClose;
    this.lavGenerateLoader = lavGenerateLoader;
    this.lavLoader = lavLoader;
    this.lavUploadSuccess = lavUploadSuccess;
    this.llCommunitySuccess = llCommunitySuccess;
    this.llGenerateCommunityBg = llGenerateCommunityBg;
    this.rlFailure = rlFailure;
    this.rlGenerateCommunityDetails = rlGenerateCommunityDetails;
    this.tvCreateCommunityHeader = tvCreateCommunityHeader;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  /**
   * Returns the concrete root type, so callers can use CustomBgRelativeLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from, so the root's
   * layout_ attributes stay unapplied until it is added somewhere.
   */
  @NonNull
  public static ActivityCreateCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the root get LayoutParams of the parent's type even when it is not
   * attached; when attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityCreateCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here because inflate returns the parent, not the layout root, when it
    // attaches; bind needs the layout root, so attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_create_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first one missing; for example, if ivBack is
   * absent, the earlier lookups succeed, id is left as R.id.ivBack, and the exception names that
   * id rather than any later missing view.
   */
  @NonNull
  public static ActivityCreateCommunityBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found when the block is left early.
    int id;
    // Leaving this block by break skips the return, so control only reaches the throw below when a
    // lookup failed.
    missingId: {
      id = R.id.btnCreateNewLoop;
      CustomMaterialButton btnCreateNewLoop = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewLoop == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      CustomMaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cvCreatedCommunity;
      CustomCardView cvCreatedCommunity = ViewBindings.findChildViewById(rootView, id);
      if (cvCreatedCommunity == null) {
        break missingId;
      }

      id = R.id.flCreateCommunity;
      FrameLayout flCreateCommunity = ViewBindings.findChildViewById(rootView, id);
      if (flCreateCommunity == null) {
        break missingId;
      }

      id = R.id.flFailureClose;
      FrameLayout flFailureClose = ViewBindings.findChildViewById(rootView, id);
      if (flFailureClose == null) {
        break missingId;
      }

      id = R.id.includeCreatedCommunity;
      // Found as a plain View because the include's root type is not fixed here; only a missing
      // view breaks out, and anything thrown while binding its children comes from
      // IncludeCommunityPreviewBinding.bind before the remaining ids are checked.
      View includeCreatedCommunity = ViewBindings.findChildViewById(rootView, id);
      if (includeCreatedCommunity == null) {
        break missingId;
      }
      IncludeCommunityPreviewBinding binding_includeCreatedCommunity = IncludeCommunityPreviewBinding.bind(includeCreatedCommunity);

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      CustomImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCustomIcon;
      CustomImageView ivCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      CustomImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivSuccessClose;
      CustomImageView ivSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessClose == null) {
        break missingId;
      }

      id = R.id.lavGenerateLoader;
      LottieAnimationView lavGenerateLoader = ViewBindings.findChildViewById(rootView, id);
      if (lavGenerateLoader == null) {
        break missingId;
      }

      id = R.id.lavLoader;
      LottieAnimationView lavLoader = ViewBindings.findChildViewById(rootView, id);
      if (lavLoader == null) {
        break missingId;
      }

      id = R.id.lavUploadSuccess;
      LottieAnimationView lavUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lavUploadSuccess == null) {
        break missingId;
      }

      id = R.id.llCommunitySuccess;
      CustomBgRelativeLayout llCommunitySuccess = ViewBindings.findChildViewById(rootView, id);
      if (llCommunitySuccess == null) {
        break missingId;
      }

      id = R.id.llGenerateCommunityBg;
      LinearLayout llGenerateCommunityBg = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateCommunityBg == null) {
        break missingId;
      }

      id = R.id.rlFailure;
      CustomBgRelativeLayout rlFailure = ViewBindings.findChildViewById(rootView, id);
      if (rlFailure == null) {
        break missingId;
      }

      id = R.id.rlGenerateCommunityDetails;
      CustomBgRelativeLayout rlGenerateCommunityDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlGenerateCommunityDetails == null) {
        break missingId;
      }

      id = R.id.tvCreateCommunityHeader;
      CustomTextView tvCreateCommunityHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCommunityHeader == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      CustomTextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CustomBgRelativeLayout.
      return new ActivityCreateCommunityBinding((CustomBgRelativeLayout) rootView, btnCreateNewLoop,
          btnTryAgain, cvCreatedCommunity, flCreateCommunity, flFailureClose,
          binding_includeCreatedCommunity, ivBack, ivClose, ivCustomIcon, ivPlaceholder,
          ivSuccessClose, lavGenerateLoader, lavLoader, lavUploadSuccess, llCommunitySuccess,
          llGenerateCommunityBg, rlFailure, rlGenerateCommunityDetails, tvCreateCommunityHeader,
          tvLoadingMessage);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
