/*
 * Holds typed references to the views of the fragment_community_basic_info layout so callers reach
 * each widget without repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods or hands an existing root to bind. Both routes end in bind, which locates the
 * thirty-five child views by id and passes them, together with the root, to the constructor. Every
 * field is final and set once by that constructor. If any required view is absent, bind throws
 * instead of returning a partly filled object.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomEditTextWithError;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.TopLiquidRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Implements ViewBinding, whose only required member is getRoot. Instances normally come from the
 * static factories below; the constructor is public but performs no lookups of its own.
 */
public final class FragmentCommunityBasicInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it receives to this type
   * only after all lookups succeed, so a layout with another root class fails there with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final com.lanmedor.core.ui.customview.CustomLinearLayout rootView;

  /**
   * Like every child field below, this is non-null when built through bind, because bind reaches
   * the constructor only after each of its lookups has found a view.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomMaterialButton btnPublish;

  @NonNull
  public final CustomMaterialCardView cardEditBanner;

  @NonNull
  public final CustomMaterialCardView cvGenerate;

  /**
   * Typed as CustomEditText, unlike the two CustomEditTextWithError fields that follow. The view
   * under this id in the layout must be of this class, or the cast in bind fails.
   */
  @NonNull
  public final CustomEditText etCommunityHandle;

  @NonNull
  public final CustomEditTextWithError etCommunityName;

  @NonNull
  public final CustomEditTextWithError etPurpose;

  @NonNull
  public final FrameLayout flAutoCreate;

  @NonNull
  public final FrameLayout flRetryWithPrompt;

  @NonNull
  public final CircularProgressIndicator generateProgressBar;

  /**
   * A ConstraintLayout Guideline positions other views and draws nothing, yet bind still requires
   * it, so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CustomTextView handleError;

  @NonNull
  public final CustomImageView ivBanner;

  @NonNull
  public final CustomImageView ivBrandArrow;

  @NonNull
  public final CircleImageView ivBrandLogo;

  @NonNull
  public final CustomImageView ivCommunityType;

  @NonNull
  public final CustomImageView ivWhoCanCreateLoop;

  @NonNull
  public final RelativeLayout labelParent;

  @NonNull
  public final CustomTextView labelTxt;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final CustomLinearLayout llCommunityType;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final LinearLayout llUploadBanner;

  @NonNull
  public final CustomLinearLayout llWhoCanCreateLoops;

  @NonNull
  public final TopLiquidRefreshLayout refreshLayout;

  @NonNull
  public final CustomTextView requiredText;

  @NonNull
  public final RelativeLayout rlCommunityDp;

  @NonNull
  public final CustomMaterialCardView rlHandle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvActionTitle;

  @NonNull
  public final CustomTextView tvActionTypeTitle;

  @NonNull
  public final CustomTextView tvBrand;

  @NonNull
  public final CustomTextView tvCommunityType;

  @NonNull
  public final CustomTextView tvGenerate;

  @NonNull
  public final CustomTextView tvHandleTextCounter;

  public FragmentCommunityBasicInfoBinding(
      @NonNull com.lanmedor.core.ui.customview.CustomLinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomMaterialButton btnPublish,
      @NonNull CustomMaterialCardView cardEditBanner, @NonNull CustomMaterialCardView cvGenerate,
      @NonNull CustomEditText etCommunityHandle, @NonNull CustomEditTextWithError etCommunityName,
      @NonNull CustomEditTextWithError etPurpose, @NonNull FrameLayout flAutoCreate,
      @NonNull FrameLayout flRetryWithPrompt,
      @NonNull CircularProgressIndicator generateProgressBar, @NonNull Guideline guideline,
      @NonNull CustomTextView handleError, @NonNull CustomImageView ivBanner,
      @NonNull CustomImageView ivBrandArrow, @NonNull CircleImageView ivBrandLogo,
      @NonNull CustomImageView ivCommunityType, @NonNull CustomImageView ivWhoCanCreateLoop,
      @NonNull RelativeLayout labelParent, @NonNull CustomTextView labelTxt,
      @NonNull LinearLayout llBrand, @NonNull CustomLinearLayout llCommunityType,
      @NonNull DisplayPictureView llDp, @NonNull LinearLayout llUploadBanner,
      @NonNull CustomLinearLayout llWhoCanCreateLoops, @NonNull TopLiquidRefreshLayout refreshLayout,
      @NonNull CustomTextView requiredText, @NonNull RelativeLayout rlCommunityDp,
      @NonNull CustomMaterialCardView rlHandle, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView tvActionTitle, @NonNull CustomTextView tvActionTypeTitle,
      @NonNull CustomTextView tvBrand, @NonNull CustomTextView tvCommunityType,
      @NonNull CustomTextView tvGenerate, @NonNull CustomTextView tvHandleTextCounter) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnPublish = btnPublish;
    this.cardEditBanner = cardEditBanner;
    this.cvGenerate = cvGenerate;
    this.etCommunityHandle = etCommunityHandle;
    this.etCommunityName = etCommunityName;
    this.etPurpose = etPurpose;
    this.flAutoCreate = flAutoCreate;
    this.flRetryWithPrompt = flRetryWithPrompt;
    this.generateProgressBar = generateProgressBar;
    this.guideline = guideline;
    this.handleError = handleError;
    this.ivBanner = ivBanner;
    this.ivBrandArrow = ivBrandArrow;
    this.ivBrandLogo = ivBrandLogo;
    this.ivCommunityType = ivCommunityType;
    this.ivWhoCanCreateLoop = ivWhoCanCreateLoop;
    this.labelParent = labelParent;
    this.labelTxt = labelTxt;
    this.llBrand = llBrand;
    this.llCommunityType = llCommunityType;
    this.llDp = llDp;
    this.llUploadBanner = llUploadBanner;
    this.llWhoCanCreateLoops = llWhoCanCreateLoops;
    this.refreshLayout = refreshLayout;
    this.requiredText = requiredText;
    this.rlCommunityDp = rlCommunityDp;
    this.rlHandle = rlHandle;
    this.scrollView = scrollView;
    this.tvActionTitle = tvActionTitle;
    this.tvActionTypeTitle = tvActionTypeTitle;
    this.tvBrand = tvBrand;
    this.tvCommunityType = tvCommunityType;
    this.tvGenerate = tvGenerate;
    this.tvHandleTextCounter = tvHandleTextCounter;
  }

  /**
   * Narrows the ViewBinding return type to CustomLinearLayout, so callers get the root as that
   * class without casting.
   */
  @Override
  @NonNull
  public com.lanmedor.core.ui.customview.CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root receives no LayoutParams from its
   * XML layout attributes. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentCommunityBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the root is
   * then added with parent.addView.
   */
  @NonNull
  public static FragmentCommunityBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build LayoutParams for the root that suit the parent's type. Attachment, if
    // wanted, happens in the next step by hand.
    View root = inflater.inflate(R.layout.fragment_community_basic_info, parent, false);
    // addView runs before bind, so if bind then throws for a missing view, the root is already
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through exactly the same checks as a view supplied from
    // outside.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated. rootView must be the root of this layout, not one of
   * its children, since it is cast to CustomLinearLayout and every id is searched for beneath it.
   */
  @NonNull
  public static FragmentCommunityBasicInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single failure exit. Any null lookup breaks out of it and skips
    // the constructor call. Success returns from inside the block, so the code after the block
    // runs only on failure.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id of the first view not
      // found, and later views are never searched. Example: if appBarLayout is present but
      // btnPublish is missing, id equals R.id.btnPublish when the break occurs, and the message
      // names that view.
      id = R.id.appBarLayout;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches. Its generic result is cast to the declared type. A view of another class under
      // this id therefore throws ClassCastException here rather than yielding null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      CustomMaterialButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.cardEditBanner;
      CustomMaterialCardView cardEditBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardEditBanner == null) {
        break missingId;
      }

      id = R.id.cvGenerate;
      CustomMaterialCardView cvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (cvGenerate == null) {
        break missingId;
      }

      id = R.id.etCommunityHandle;
      CustomEditText etCommunityHandle = ViewBindings.findChildViewById(rootView, id);
      if (etCommunityHandle == null) {
        break missingId;
      }

      id = R.id.etCommunityName;
      CustomEditTextWithError etCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (etCommunityName == null) {
        break missingId;
      }

      id = R.id.etPurpose;
      CustomEditTextWithError etPurpose = ViewBindings.findChildViewById(rootView, id);
      if (etPurpose == null) {
        break missingId;
      }

      id = R.id.flAutoCreate;
      FrameLayout flAutoCreate = ViewBindings.findChildViewById(rootView, id);
      if (flAutoCreate == null) {
        break missingId;
      }

      id = R.id.flRetryWithPrompt;
      FrameLayout flRetryWithPrompt = ViewBindings.findChildViewById(rootView, id);
      if (flRetryWithPrompt == null) {
        break missingId;
      }

      id = R.id.generateProgressBar;
      CircularProgressIndicator generateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (generateProgressBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.handleError;
      CustomTextView handleError = ViewBindings.findChildViewById(rootView, id);
      if (handleError == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      CustomImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivBrandArrow;
      CustomImageView ivBrandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandArrow == null) {
        break missingId;
      }

      id = R.id.ivBrandLogo;
      CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivCommunityType;
      CustomImageView ivCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityType == null) {
        break missingId;
      }

      id = R.id.ivWhoCanCreateLoop;
      CustomImageView ivWhoCanCreateLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivWhoCanCreateLoop == null) {
        break missingId;
      }

      // Snake-case layout ids such as label_parent map to camelCase fields. Removing or renaming
      // an id in the XML leaves this R.id reference unresolved, so the class no longer compiles
      // until it is updated to match.
      id = R.id.label_parent;
      RelativeLayout labelParent = ViewBindings.findChildViewById(rootView, id);
      if (labelParent == null) {
        break missingId;
      }

      id = R.id.label_txt;
      CustomTextView labelTxt = ViewBindings.findChildViewById(rootView, id);
      if (labelTxt == null) {
        break missingId;
      }

      id = R.id.llBrand;
      LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.llCommunityType;
      CustomLinearLayout llCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityType == null) {
        break missingId;
      }

      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llUploadBanner;
      LinearLayout llUploadBanner = ViewBindings.findChildViewById(rootView, id);
      if (llUploadBanner == null) {
        break missingId;
      }

      id = R.id.llWhoCanCreateLoops;
      CustomLinearLayout llWhoCanCreateLoops = ViewBindings.findChildViewById(rootView, id);
      if (llWhoCanCreateLoops == null) {
        break missingId;
      }

      // Nested containers such as the refresh layout and the scroll view are found from rootView
      // like every other view, so how deep a view sits in the XML does not change how it is looked
      // up.
      id = R.id.refreshLayout;
      TopLiquidRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.requiredText;
      CustomTextView requiredText = ViewBindings.findChildViewById(rootView, id);
      if (requiredText == null) {
        break missingId;
      }

      id = R.id.rlCommunityDp;
      RelativeLayout rlCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunityDp == null) {
        break missingId;
      }

      id = R.id.rlHandle;
      CustomMaterialCardView rlHandle = ViewBindings.findChildViewById(rootView, id);
      if (rlHandle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      CustomTextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tvActionTypeTitle;
      CustomTextView tvActionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      CustomTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvCommunityType;
      CustomTextView tvCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityType == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      CustomTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below proves that all thirty-five child views
      // were found.
      id = R.id.tvHandleTextCounter;
      CustomTextView tvHandleTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleTextCounter == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Many neighbours share
      // a type, such as the run of CustomTextView arguments at the end, so a swap would still
      // compile and would silently assign the wrong widget to a field.
      return new FragmentCommunityBasicInfoBinding((CustomLinearLayout) rootView, appBarLayout,
          btnPublish, cardEditBanner, cvGenerate, etCommunityHandle, etCommunityName, etPurpose,
          flAutoCreate, flRetryWithPrompt, generateProgressBar, guideline, handleError, ivBanner,
          ivBrandArrow, ivBrandLogo, ivCommunityType, ivWhoCanCreateLoop, labelParent, labelTxt,
          llBrand, llCommunityType, llDp, llUploadBanner, llWhoCanCreateLoops, refreshLayout,
          requiredText, rlCommunityDp, rlHandle, scrollView, tvActionTitle, tvActionTypeTitle,
          tvBrand, tvCommunityType, tvGenerate, tvHandleTextCounter);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding object never exists with a null field. The failure surfaces at
    // bind time, naming the first missing view, rather than at some later use of that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
