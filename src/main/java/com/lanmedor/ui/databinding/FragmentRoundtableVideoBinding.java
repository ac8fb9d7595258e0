/*
 * Binds the fragment_roundtable_video layout to 34 final fields: a CustomBgRelativeLayout root and
 * 33 descendants found by id. Both inflate overloads end in bind, which walks the ids in
 * alphabetical order of their names. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it, and it builds the holder only when all 33 are found. Once built,
 * callers read views from the fields and do not search the tree again. Attachment to a parent,
 * when asked for, is a separate addView and is never done through the inflater.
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

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomEditTextWithError;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.TopLiquidRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Each field's declared type must match the class of the tag with that id in the layout. The
 * generic lookups in bind cast without checking, so a mismatch shows up as a ClassCastException on
 * assignment, not as the missing-view error.
 */
public final class FragmentRoundtableVideoBinding implements ViewBinding {
  /**
   * Typed CustomBgRelativeLayout because bind casts the passed root to that class, and getRoot
   * returns this same instance.
   */
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomMaterialButton btnCreate;

  @NonNull
  public final CustomMaterialButton btnDone;

  @NonNull
  public final CustomMaterialButton btnRecordAVideo;

  /**
   * Bound from the id c_etRTDesc, which is spelled differently from this field, so a search of the
   * layout for the field name will not find its tag. The same holds for cEtRTName and c_etRTName.
   */
  @NonNull
  public final CustomEditTextWithError cEtRTDesc;

  @NonNull
  public final CustomEditTextWithError cEtRTName;

  @NonNull
  public final CustomMaterialCardView cardRecordPost;

  @NonNull
  public final CustomMaterialCardView cardSuccessRecordPost;

  /**
   * Declared as the platform FrameLayout rather than a Custom* class, as is flRetryWithPrompt, so
   * the tags with these ids must be FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout flAutoCreate;

  @NonNull
  public final FrameLayout flRetryWithPrompt;

  @NonNull
  public final CustomImageView imgClose;

  @NonNull
  public final CustomImageView imgSuccessClose;

  @NonNull
  public final CustomImageView ivArrowWhoCanPostInLoop;

  @NonNull
  public final CustomImageView ivArrowWhoCanSeeLoop;

  @NonNull
  public final CustomImageView ivPlaceholder;

  @NonNull
  public final CustomImageView ivWhoCanPostInLoop;

  @NonNull
  public final CustomImageView ivWhoCanSeeLoop;

  @NonNull
  public final CustomLinearLayout llAddCollaborators;

  /**
   * The only platform LinearLayout among the linear-layout fields; the other six use
   * CustomLinearLayout, so this type must stay in step with its tag.
   */
  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final CustomLinearLayout llLoopNameBg;

  @NonNull
  public final CustomLinearLayout llSuccessClose;

  @NonNull
  public final CustomLinearLayout llSuccessPage;

  @NonNull
  public final CustomLinearLayout llWhoCanPostInLoop;

  @NonNull
  public final CustomLinearLayout llWhoCanSeeLoop;

  /**
   * The only field whose class comes from this module's own customview package, not from the core
   * customview package, the platform or Material.
   */
  @NonNull
  public final TopLiquidRefreshLayout refreshLayout;

  @NonNull
  public final CustomTextView tvActionPostTitle;

  @NonNull
  public final CustomTextView tvActionSeeTitle;

  @NonNull
  public final CustomTextView tvActionTypePostTitle;

  @NonNull
  public final CustomTextView tvActionTypeSeeTitle;

  @NonNull
  public final CustomTextView tvCreateLoopTitle;

  @NonNull
  public final CustomTextView tvLoopCreated;

  @NonNull
  public final CustomTextView tvNoOfContactsAdded;

  @NonNull
  public final CustomTextView tvSuccessMsg;

  /**
   * Does no checks of its own. Only bind guarantees that every argument is non-null, so code that
   * calls this directly must do that itself to honour the annotations. bind passes the arguments
   * by position, in the same alphabetical order as its lookups, so reordering the parameters means
   * reordering that call.
   */
  public FragmentRoundtableVideoBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomMaterialButton btnCreate,
      @NonNull CustomMaterialButton btnDone, @NonNull CustomMaterialButton btnRecordAVideo,
      @NonNull CustomEditTextWithError cEtRTDesc, @NonNull CustomEditTextWithError cEtRTName,
      @NonNull CustomMaterialCardView cardRecordPost,
      @NonNull CustomMaterialCardView cardSuccessRecordPost, @NonNull FrameLayout flAutoCreate,
      @NonNull FrameLayout flRetryWithPrompt, @NonNull CustomImageView imgClose,
      @NonNull CustomImageView imgSuccessClose,
      @NonNull CustomImageView ivArrowWhoCanPostInLoop,
      @NonNull CustomImageView ivArrowWhoCanSeeLoop, @NonNull CustomImageView ivPlaceholder,
      @NonNull CustomImageView ivWhoCanPostInLoop, @NonNull CustomImageView ivWhoCanSeeLoop,
      @NonNull CustomLinearLayout llAddCollaborators, @NonNull LinearLayout llBottomLayout,
      @NonNull CustomLinearLayout llLoopNameBg, @NonNull CustomLinearLayout llSuccessClose,
      @NonNull CustomLinearLayout llSuccessPage, @NonNull CustomLinearLayout llWhoCanPostInLoop,
      @NonNull CustomLinearLayout llWhoCanSeeLoop,
      @NonNull TopLiquidRefreshLayout refreshLayout, @NonNull CustomTextView tvActionPostTitle,
      @NonNull CustomTextView tvActionSeeTitle,
      @NonNull CustomTextView tvActionTypePostTitle,
      @NonNull CustomTextView tvActionTypeSeeTitle, @NonNull CustomTextView tvCreateLoopTitle,
      @NonNull CustomTextView tvLoopCreated, @NonNull CustomTextView tvNoOfContactsAdded,
      @NonNull CustomTextView tvSuccessMsg) {
    // Each view is stored once, as is, in a final field, so the fields and the live view tree
    // refer to the same objects.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCreate = btnCreate;
    this.btnDone = btnDone;
    this.btnRecordAVideo = btnRecordAVideo;
    this.cEtRTDesc = cEtRTDesc;
    this.cEtRTName = cEtRTName;
    this.cardRecordPost = cardRecordPost;
    this.cardSuccessRecordPost = cardSuccessRecordPost;
    this.flAutoCreate = flAutoCreate;
    this.flRetryWithPrompt = flRetryWithPrompt;
    this.imgClose = imgClose;
    this.imgSuccessClose = imgSuccessClose;
    this.ivArrowWhoCanPostInLoop = ivArrowWhoCanPostInLoop;
    this.ivArrowWhoCanSeeLoop = ivArrowWhoCanSeeLoop;
    this.ivPlaceholder = ivPlaceholder;
    this.ivWhoCanPostInLoop = ivWhoCanPostInLoop;
    this.ivWhoCanSeeLoop = ivWhoCanSeeLoop;
    this.llAddCollaborators = llAddCollaborators;
    this.llBottomLayout = llBottomLayout;
    this.llLoopNameBg = llLoopNameBg;
    this.llSuccessClose = llSuccessClose;
    this.llSuccessPage = llSuccessPage;
    this.llWhoCanPostInLoop = llWhoCanPostInLoop;
    this.llWhoCanSeeLoop = llWhoCanSeeLoop;
    this.refreshLayout = refreshLayout;
    this.tvActionPostTitle = tvActionPostTitle;
    this.tvActionSeeTitle = tvActionSeeTitle;
    this.tvActionTypePostTitle = tvActionTypePostTitle;
    this.tvActionTypeSeeTitle = tvActionTypeSeeTitle;
    this.tvCreateLoopTitle = tvCreateLoopTitle;
    this.tvLoopCreated = tvLoopCreated;
    this.tvNoOfContactsAdded = tvNoOfContactsAdded;
    this.tvSuccessMsg = tvSuccessMsg;
  }

  /**
   * Narrows the ViewBinding return type to CustomBgRelativeLayout, so callers get the subclass
   * without a cast.
   */
  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater builds no LayoutParams for the root, so the root's layout_
   * attributes from the XML are not applied. Whoever adds the view to a container supplies its
   * LayoutParams.
   */
  @NonNull
  public static FragmentRoundtableVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundtableVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind casts and
    // searches; passing true would return the parent instead. A non-null parent still lets the
    // inflater build LayoutParams from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_roundtable_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly. The view is added before bind runs, so it is already in the parent if bind then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only one made by inflate here. The lookups
   * search below rootView, so every child must be a descendant of it.
   */
  @NonNull
  public static FragmentRoundtableVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block works as a flag. Every failed lookup breaks out past the return, and id
    // still holds the identifier being searched, which the code after the block reports.
    missingId: {
      // Because the lookups run in alphabetical order of id name, the first absent name in that
      // order is the one reported when several views are missing. For example, appBarLayout is
      // reported ahead of btnCreate.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      CustomMaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnDone;
      CustomMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRecordAVideo;
      CustomMaterialButton btnRecordAVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAVideo == null) {
        break missingId;
      }

      id = R.id.c_etRTDesc;
      CustomEditTextWithError cEtRTDesc = ViewBindings.findChildViewById(rootView, id);
      if (cEtRTDesc == null) {
        break missingId;
      }

      id = R.id.c_etRTName;
      CustomEditTextWithError cEtRTName = ViewBindings.findChildViewById(rootView, id);
      if (cEtRTName == null) {
        break missingId;
      }

      id = R.id.cardRecordPost;
      CustomMaterialCardView cardRecordPost = ViewBindings.findChildViewById(rootView, id);
      if (cardRecordPost == null) {
        break missingId;
      }

      id = R.id.cardSuccessRecordPost;
      CustomMaterialCardView cardSuccessRecordPost = ViewBindings.findChildViewById(rootView, id);
      if (cardSuccessRecordPost == null) {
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

      id = R.id.imgClose;
      CustomImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSuccessClose;
      CustomImageView imgSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccessClose == null) {
        break missingId;
      }

      id = R.id.ivArrowWhoCanPostInLoop;
      CustomImageView ivArrowWhoCanPostInLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWhoCanPostInLoop == null) {
        break missingId;
      }

      id = R.id.ivArrowWhoCanSeeLoop;
      CustomImageView ivArrowWhoCanSeeLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWhoCanSeeLoop == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      CustomImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivWhoCanPostInLoop;
      CustomImageView ivWhoCanPostInLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivWhoCanPostInLoop == null) {
        break missingId;
      }

      id = R.id.ivWhoCanSeeLoop;
      CustomImageView ivWhoCanSeeLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivWhoCanSeeLoop == null) {
        break missingId;
      }

      id = R.id.llAddCollaborators;
      CustomLinearLayout llAddCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (llAddCollaborators == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.llLoopNameBg;
      CustomLinearLayout llLoopNameBg = ViewBindings.findChildViewById(rootView, id);
      if (llLoopNameBg == null) {
        break missingId;
      }

      id = R.id.llSuccessClose;
      CustomLinearLayout llSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessClose == null) {
        break missingId;
      }

      id = R.id.llSuccessPage;
      CustomLinearLayout llSuccessPage = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessPage == null) {
        break missingId;
      }

      id = R.id.llWhoCanPostInLoop;
      CustomLinearLayout llWhoCanPostInLoop = ViewBindings.findChildViewById(rootView, id);
      if (llWhoCanPostInLoop == null) {
        break missingId;
      }

      id = R.id.llWhoCanSeeLoop;
      CustomLinearLayout llWhoCanSeeLoop = ViewBindings.findChildViewById(rootView, id);
      if (llWhoCanSeeLoop == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under the root, so views nested inside refreshLayout
      // are found the same way as its siblings.
      id = R.id.refreshLayout;
      TopLiquidRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvActionPostTitle;
      CustomTextView tvActionPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPostTitle == null) {
        break missingId;
      }

      id = R.id.tvActionSeeTitle;
      CustomTextView tvActionSeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSeeTitle == null) {
        break missingId;
      }

      id = R.id.tvActionTypePostTitle;
      CustomTextView tvActionTypePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTypePostTitle == null) {
        break missingId;
      }

      id = R.id.tvActionTypeSeeTitle;
      CustomTextView tvActionTypeSeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTypeSeeTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateLoopTitle;
      CustomTextView tvCreateLoopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLoopTitle == null) {
        break missingId;
      }

      id = R.id.tvLoopCreated;
      CustomTextView tvLoopCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopCreated == null) {
        break missingId;
      }

      id = R.id.tvNoOfContactsAdded;
      CustomTextView tvNoOfContactsAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfContactsAdded == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means that all 33 children were
      // found and every local is non-null.
      id = R.id.tvSuccessMsg;
      CustomTextView tvSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded. A root of the wrong class
      // that also lacks children therefore reports the missing id first, and the
      // ClassCastException appears only once all children exist.
      return new FragmentRoundtableVideoBinding((CustomBgRelativeLayout) rootView, appBarLayout,
          btnCreate, btnDone, btnRecordAVideo, cEtRTDesc, cEtRTName, cardRecordPost,
          cardSuccessRecordPost, flAutoCreate, flRetryWithPrompt, imgClose, imgSuccessClose,
          ivArrowWhoCanPostInLoop, ivArrowWhoCanSeeLoop, ivPlaceholder, ivWhoCanPostInLoop,
          ivWhoCanSeeLoop, llAddCollaborators, llBottomLayout, llLoopNameBg, llSuccessClose,
          llSuccessPage, llWhoCanPostInLoop, llWhoCanSeeLoop, refreshLayout, tvActionPostTitle,
          tvActionSeeTitle, tvActionTypePostTitle, tvActionTypeSeeTitle, tvCreateLoopTitle,
          tvLoopCreated, tvNoOfContactsAdded, tvSuccessMsg);
    }
    // getResourceName gives the full package:type/entry form. For example, if only tvSuccessMsg is
    // absent, id is R.id.tvSuccessMsg and the name ends in id/tvSuccessMsg.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads get no
    // compile-time reminder of this failure. The message is the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
