/*
 * Gives typed access to the views of the fragment_feed_loop layout, so callers use fields instead
 * of repeated findViewById calls. Control runs from either inflate overload into bind, which looks
 * up every required id under the root and only then calls the constructor. The constructor just
 * stores what it is given. If any id is absent, bind throws a NullPointerException naming that
 * resource, so a binding object never exists with a missing view. Three included layouts are
 * exposed as nested bindings rather than as views, and all fields are final and set once.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.TextureImageView;
import com.lanmedor.core.customscrollview.DiscreteScrollView;
import com.lanmedor.core.databinding.LayoutNoInternetScreenBinding;
import com.lanmedor.core.databinding.TutorialRepostBinding;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout;

/**
 * Holds one final reference per required view plus the root. As a ViewBinding, its getRoot result
 * is the view a caller installs, and every other field points to a descendant of that same root,
 * found by bind.
 */
public final class FragmentFeedLoopBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it receives to RelativeLayout, so a layout whose
   * root is another class fails there with ClassCastException, and only after every child lookup
   * has passed.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomMaterialButton btnTryAgain;

  @NonNull
  public final FrameLayout childProfileFragmentContainer;

  @NonNull
  public final CustomCardView cvCollapse;

  @NonNull
  public final CustomCardView cvWallet;

  @NonNull
  public final CustomCardView cvWalletNew;

  @NonNull
  public final DiscreteScrollView feedViewPager;

  /**
   * A nested binding for an included layout, not a view. Its own fields reach the include's
   * children, and it is built from the view found under id fragment_feed_no_internet.
   */
  @NonNull
  public final LayoutNoInternetScreenBinding fragmentFeedNoInternet;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivClickableMuteUnMute;

  @NonNull
  public final CustomImageView ivClickableMuteUnMuteNew;

  @NonNull
  public final CustomImageView ivCollapse;

  @NonNull
  public final CustomImageView ivCross;

  @NonNull
  public final CustomImageView ivCustomIcon;

  @NonNull
  public final CustomImageView ivIHBack;

  @NonNull
  public final CustomImageView ivTapIcon;

  @NonNull
  public final TextureImageView ivThumbnail;

  @NonNull
  public final LiquidRefreshLayout liquidLayout;

  @NonNull
  public final CustomLinearLayout llBack;

  @NonNull
  public final CustomLinearLayout llBottomLayout;

  @NonNull
  public final CustomLinearLayout llClickablePostMuteUnMute;

  @NonNull
  public final CustomLinearLayout llClickablePostMuteUnMuteNew;

  @NonNull
  public final CustomLinearLayout llCommentBack;

  @NonNull
  public final CustomLinearLayout llCommentHeader;

  @NonNull
  public final CustomLinearLayout llIHBack;

  @NonNull
  public final CustomLinearLayout llIHTopGradient;

  @NonNull
  public final CustomLinearLayout llNoAccessToLoop;

  @NonNull
  public final CustomLinearLayout llNormalTopGradient;

  @NonNull
  public final LinearLayout llPlaybackSpeed;

  @NonNull
  public final CustomLinearLayout llVideoSyncFailed;

  @NonNull
  public final LinearLayout llWalletContainer;

  @NonNull
  public final ProgressBar progressTimer;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlNoNetwork;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopCross;

  @NonNull
  public final RelativeLayout rlTopCrossInner;

  /**
   * Nested binding like fragmentFeedNoInternet, built from the view with id tutorialRepost.
   */
  @NonNull
  public final TutorialRepostBinding tutorialRepost;

  @NonNull
  public final CustomTextView tvCommunityHandle;

  @NonNull
  public final CustomTextView tvEndOfLoop;

  @NonNull
  public final CustomTextView tvLoopName;

  @NonNull
  public final CustomTextView tvNoAccessMessage;

  @NonNull
  public final CustomTextView tvUsersPost;

  @NonNull
  public final CustomTextView tvWalletAmount;

  @NonNull
  public final CustomTextView tvWalletAmountNew;

  /**
   * Nested binding built from the view with id viewUnwatchedVideos. Its type is not imported, so
   * it lives in this same databinding package, unlike the other two nested binding types.
   */
  @NonNull
  public final ViewUnwatchedVideosBannerBinding viewUnwatchedVideos;

  /**
   * Only stores its arguments and neither looks anything up nor checks for null. The non-null
   * promise of the fields holds because bind calls it only after every lookup succeeded, so a
   * caller building a binding directly has to keep that promise itself.
   */
  public FragmentFeedLoopBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomMaterialButton btnTryAgain,
      @NonNull FrameLayout childProfileFragmentContainer, @NonNull CustomCardView cvCollapse,
      @NonNull CustomCardView cvWallet, @NonNull CustomCardView cvWalletNew,
      @NonNull DiscreteScrollView feedViewPager,
      @NonNull LayoutNoInternetScreenBinding fragmentFeedNoInternet, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivClickableMuteUnMute,
      @NonNull CustomImageView ivClickableMuteUnMuteNew, @NonNull CustomImageView ivCollapse,
      @NonNull CustomImageView ivCross, @NonNull CustomImageView ivCustomIcon,
      @NonNull CustomImageView ivIHBack, @NonNull CustomImageView ivTapIcon,
      @NonNull TextureImageView ivThumbnail, @NonNull LiquidRefreshLayout liquidLayout,
      @NonNull CustomLinearLayout llBack, @NonNull CustomLinearLayout llBottomLayout,
      @NonNull CustomLinearLayout llClickablePostMuteUnMute,
      @NonNull CustomLinearLayout llClickablePostMuteUnMuteNew,
      @NonNull CustomLinearLayout llCommentBack, @NonNull CustomLinearLayout llCommentHeader,
      @NonNull CustomLinearLayout llIHBack, @NonNull CustomLinearLayout llIHTopGradient,
      @NonNull CustomLinearLayout llNoAccessToLoop,
      @NonNull CustomLinearLayout llNormalTopGradient, @NonNull LinearLayout llPlaybackSpeed,
      @NonNull CustomLinearLayout llVideoSyncFailed, @NonNull LinearLayout llWalletContainer,
      @NonNull ProgressBar progressTimer, @NonNull RelativeLayout rlGroup,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlNoNetwork,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTopCross,
      @NonNull RelativeLayout rlTopCrossInner, @NonNull TutorialRepostBinding tutorialRepost,
      @NonNull CustomTextView tvCommunityHandle, @NonNull CustomTextView tvEndOfLoop,
      @NonNull CustomTextView tvLoopName, @NonNull CustomTextView tvNoAccessMessage,
      @NonNull CustomTextView tvUsersPost, @NonNull CustomTextView tvWalletAmount,
      @NonNull CustomTextView tvWalletAmountNew,
      @NonNull ViewUnwatchedVideosBannerBinding viewUnwatchedVideos) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.childProfileFragmentContainer = childProfileFragmentContainer;
    this.cvCollapse = cvCollapse;
    this.cvWallet = cvWallet;
    this.cvWalletNew = cvWalletNew;
    this.feedViewPager = feedViewPager;
    this.fragmentFeedNoInternet = fragmentFeedNoInternet;
    this.ivBack = ivBack;
    this.ivClickableMuteUnMute = ivClickableMuteUnMute;
    this.ivClickableMuteUnMuteNew = ivClickableMuteUnMuteNew;
    this.ivCollapse = ivCollapse;
    this.ivCross = ivCross;
    this.ivCustomIcon = ivCustomIcon;
    this.ivIHBack = ivIHBack;
    this.ivTapIcon = ivTapIcon;
    this.ivThumbnail = ivThumbnail;
    this.liquidLayout = liquidLayout;
    this.llBack = llBack;
    this.llBottomLayout = llBottomLayout;
    this.llClickablePostMuteUnMute = llClickablePostMuteUnMute;
    this.llClickablePostMuteUnMuteNew = llClickablePostMuteUnMuteNew;
    this.llCommentBack = llCommentBack;
    this.llCommentHeader = llCommentHeader;
    this.llIHBack = llIHBack;
    this.llIHTopGradient = llIHTopGradient;
    this.llNoAccessToLoop = llNoAccessToLoop;
    this.llNormalTopGradient = llNormalTopGradient;
    this.llPlaybackSpeed = llPlaybackSpeed;
    this.llVideoSyncFailed = llVideoSyncFailed;
    this.llWalletContainer = llWalletContainer;
    this.progressTimer = progressTimer;
    this.rlGroup = rlGroup;
    this.rlMain = rlMain;
    this.rlNoNetwork = rlNoNetwork;
    this.rlTop = rlTop;
    this.rlTopCross = rlTopCross;
    this.rlTopCrossInner = rlTopCrossInner;
    this.tutorialRepost = tutorialRepost;
    this.tvCommunityHandle = tvCommunityHandle;
    this.tvEndOfLoop = tvEndOfLoop;
    this.tvLoopName = tvLoopName;
    this.tvNoAccessMessage = tvNoAccessMessage;
    this.tvUsersPost = tvUsersPost;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletAmountNew = tvWalletAmountNew;
    this.viewUnwatchedVideos = viewUnwatchedVideos;
  }

  /**
   * Returns the same RelativeLayout given to the constructor, narrowing the View return type of
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the view is neither attached nor given layout
   * params. With no parent, LayoutInflater ignores the root's layout_width and layout_height
   * attributes until some container adds the view.
   */
  @NonNull
  public static FragmentFeedLoopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. parent must be non-null when
   * attachToParent is true, because it is dereferenced for addView.
   */
  @NonNull
  public static FragmentFeedLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search the wrong tree. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_feed_loop, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root pointing at the inflated view itself; addView with one argument
      // places it after the parent's existing children.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a lookup fails the exception is thrown with the view
    // already inside parent.
    return bind(root);
  }

  /**
   * Builds the binding from a view already inflated from fragment_feed_loop. Lookups run in field
   * order, and the first absent id ends the search, so the error names only that one even if later
   * ids are absent too.
   */
  @NonNull
  public static FragmentFeedLoopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name below.
    int id;
    // break missingId jumps out of this block past the return to the throw below, leaving id set
    // to the lookup that failed. On full success the return inside the block leaves the method,
    // and the throw is never reached.
    missingId: {
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared variable type. A view whose class does not fit that type fails with
      // ClassCastException rather than with the missing-view error.
      id = R.id.btnTryAgain;
      CustomMaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // Resource ids keep their underscores while fields use camel case. The lookup always goes by
      // the R.id constant, so renaming a field does not change which view is found.
      id = R.id.child_profile_fragment_container;
      FrameLayout childProfileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childProfileFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cvCollapse;
      CustomCardView cvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (cvCollapse == null) {
        break missingId;
      }

      id = R.id.cvWallet;
      CustomCardView cvWallet = ViewBindings.findChildViewById(rootView, id);
      if (cvWallet == null) {
        break missingId;
      }

      id = R.id.cvWalletNew;
      CustomCardView cvWalletNew = ViewBindings.findChildViewById(rootView, id);
      if (cvWalletNew == null) {
        break missingId;
      }

      id = R.id.feedViewPager;
      DiscreteScrollView feedViewPager = ViewBindings.findChildViewById(rootView, id);
      if (feedViewPager == null) {
        break missingId;
      }

      // An include is looked up as a plain View because only its root is needed here. The nested
      // binding is made from it right after the null check.
      id = R.id.fragment_feed_no_internet;
      View fragmentFeedNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeedNoInternet == null) {
        break missingId;
      }
      // Made only once the include's root is known to exist, so the nested bind never receives
      // null.
      LayoutNoInternetScreenBinding binding_fragmentFeedNoInternet = LayoutNoInternetScreenBinding.bind(fragmentFeedNoInternet);

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClickableMuteUnMute;
      CustomImageView ivClickableMuteUnMute = ViewBindings.findChildViewById(rootView, id);
      if (ivClickableMuteUnMute == null) {
        break missingId;
      }

      id = R.id.ivClickableMuteUnMuteNew;
      CustomImageView ivClickableMuteUnMuteNew = ViewBindings.findChildViewById(rootView, id);
      if (ivClickableMuteUnMuteNew == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      CustomImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.ivCross;
      CustomImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivCustomIcon;
      CustomImageView ivCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivIHBack;
      CustomImageView ivIHBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIHBack == null) {
        break missingId;
      }

      id = R.id.ivTapIcon;
      CustomImageView ivTapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTapIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      TextureImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.liquidLayout;
      LiquidRefreshLayout liquidLayout = ViewBindings.findChildViewById(rootView, id);
      if (liquidLayout == null) {
        break missingId;
      }

      id = R.id.llBack;
      CustomLinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      CustomLinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.llClickablePostMuteUnMute;
      CustomLinearLayout llClickablePostMuteUnMute = ViewBindings.findChildViewById(rootView, id);
      if (llClickablePostMuteUnMute == null) {
        break missingId;
      }

      id = R.id.llClickablePostMuteUnMuteNew;
      CustomLinearLayout llClickablePostMuteUnMuteNew = ViewBindings.findChildViewById(rootView, id);
      if (llClickablePostMuteUnMuteNew == null) {
        break missingId;
      }

      id = R.id.llCommentBack;
      CustomLinearLayout llCommentBack = ViewBindings.findChildViewById(rootView, id);
      if (llCommentBack == null) {
        break missingId;
      }

      id = R.id.llCommentHeader;
      CustomLinearLayout llCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCommentHeader == null) {
        break missingId;
      }

      id = R.id.llIHBack;
      CustomLinearLayout llIHBack = ViewBindings.findChildViewById(rootView, id);
      if (llIHBack == null) {
        break missingId;
      }

      id = R.id.llIHTopGradient;
      CustomLinearLayout llIHTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (llIHTopGradient == null) {
        break missingId;
      }

      id = R.id.llNoAccessToLoop;
      CustomLinearLayout llNoAccessToLoop = ViewBindings.findChildViewById(rootView, id);
      if (llNoAccessToLoop == null) {
        break missingId;
      }

      id = R.id.llNormalTopGradient;
      CustomLinearLayout llNormalTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (llNormalTopGradient == null) {
        break missingId;
      }

      // The declared type must be the layout's class or one of its superclasses, since the lookup
      // result is cast to it. This one and llWalletContainer are declared as plain LinearLayout.
      id = R.id.llPlaybackSpeed;
      LinearLayout llPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.llVideoSyncFailed;
      CustomLinearLayout llVideoSyncFailed = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSyncFailed == null) {
        break missingId;
      }

      id = R.id.llWalletContainer;
      LinearLayout llWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWalletContainer == null) {
        break missingId;
      }

      id = R.id.progressTimer;
      ProgressBar progressTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }

      id = R.id.rlGroup;
      RelativeLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlNoNetwork;
      RelativeLayout rlNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNetwork == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlTopCross;
      RelativeLayout rlTopCross = ViewBindings.findChildViewById(rootView, id);
      if (rlTopCross == null) {
        break missingId;
      }

      id = R.id.rlTopCrossInner;
      RelativeLayout rlTopCrossInner = ViewBindings.findChildViewById(rootView, id);
      if (rlTopCrossInner == null) {
        break missingId;
      }

      // Second include, handled like fragment_feed_no_internet: found as a View, null-checked,
      // then wrapped.
      id = R.id.tutorialRepost;
      View tutorialRepost = ViewBindings.findChildViewById(rootView, id);
      if (tutorialRepost == null) {
        break missingId;
      }
      TutorialRepostBinding binding_tutorialRepost = TutorialRepostBinding.bind(tutorialRepost);

      id = R.id.tvCommunityHandle;
      CustomTextView tvCommunityHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityHandle == null) {
        break missingId;
      }

      id = R.id.tvEndOfLoop;
      CustomTextView tvEndOfLoop = ViewBindings.findChildViewById(rootView, id);
      if (tvEndOfLoop == null) {
        break missingId;
      }

      id = R.id.tvLoopName;
      CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopName == null) {
        break missingId;
      }

      id = R.id.tvNoAccessMessage;
      CustomTextView tvNoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMessage == null) {
        break missingId;
      }

      id = R.id.tvUsersPost;
      CustomTextView tvUsersPost = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersPost == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      CustomTextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.tvWalletAmountNew;
      CustomTextView tvWalletAmountNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmountNew == null) {
        break missingId;
      }

      // Last lookup. Its nested binding is built just before the constructor call, so all three
      // nested bindings exist before the object does.
      id = R.id.viewUnwatchedVideos;
      View viewUnwatchedVideos = ViewBindings.findChildViewById(rootView, id);
      if (viewUnwatchedVideos == null) {
        break missingId;
      }
      ViewUnwatchedVideosBannerBinding binding_viewUnwatchedVideos = ViewUnwatchedVideosBannerBinding.bind(viewUnwatchedVideos);

      // Reached only when all 46 lookups succeeded. The cast of rootView to RelativeLayout is the
      // one check not covered by the labeled block, so a wrong root class throws
      // ClassCastException instead of the missing-view message.
      return new FragmentFeedLoopBinding((RelativeLayout) rootView, btnTryAgain,
          childProfileFragmentContainer, cvCollapse, cvWallet, cvWalletNew, feedViewPager,
          binding_fragmentFeedNoInternet, ivBack, ivClickableMuteUnMute, ivClickableMuteUnMuteNew,
          ivCollapse, ivCross, ivCustomIcon, ivIHBack, ivTapIcon, ivThumbnail, liquidLayout, llBack,
          llBottomLayout, llClickablePostMuteUnMute, llClickablePostMuteUnMuteNew, llCommentBack,
          llCommentHeader, llIHBack, llIHTopGradient, llNoAccessToLoop, llNormalTopGradient,
          llPlaybackSpeed, llVideoSyncFailed, llWalletContainer, progressTimer, rlGroup, rlMain,
          rlNoNetwork, rlTop, rlTopCross, rlTopCrossInner, binding_tutorialRepost,
          tvCommunityHandle, tvEndOfLoop, tvLoopName, tvNoAccessMessage, tvUsersPost,
          tvWalletAmount, tvWalletAmountNew, binding_viewUnwatchedVideos);
    }
    // Turns the numeric id left by the failed lookup into its full resource name of the form
    // package:id/entry. A failure at cvWallet thus reports a name ending in id/cvWallet instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is how a layout lacking a required view is reported; no path returns
    // a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
