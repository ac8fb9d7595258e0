/*
 * Holds typed references to the views of the activity_edit_loop_post layout that the screen needs,
 * so callers reach them as fields instead of making repeated findViewById calls. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up each required id in turn and hands the
 * results to the constructor. The first id it cannot find stops the lookup and raises a
 * NullPointerException naming that id. Once built, the object exposes only final fields and
 * getRoot and keeps no other state.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.CustomMentionsEditText;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Each field is final and set once by the constructor, so a binding always points at the views
 * under the single root it was built from; another root needs a new inflate or bind call.
 */
public final class ActivityEditLoopPostBinding implements ViewBinding {
  /**
   * The root of the layout itself; main refers to the same object, because bind passes the root
   * for both parameters.
   */
  public final CustomLinearLayout rootView;

  @NonNull
  public final LinearLayout brandLayout;

  @NonNull
  public final CustomCardView cardCoverPhoto;

  @NonNull
  public final CustomCardView cvCommunityPrivacy;

  @NonNull
  public final CustomMentionsEditText etVideoDescription;

  @NonNull
  public final CircleImageView ivBrandLogo;

  @NonNull
  public final CustomImageView ivNextCloseLink;

  @NonNull
  public final CustomImageView ivPrivacy;

  @NonNull
  public final CustomImageView ivThumbnail;

  @NonNull
  public final CustomLinearLayout llAddLink;

  @NonNull
  public final CustomLinearLayout llBack;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final CustomLinearLayout llMentionSuggestions;

  @NonNull
  public final CustomLinearLayout llNextCloseLink;

  @NonNull
  public final CustomLinearLayout llPostTo;

  @NonNull
  public final CustomLinearLayout llPrivacy;

  /**
   * Not looked up by id like the other fields: bind fills it by casting the root, so it is the
   * same object as rootView.
   */
  @NonNull
  public final CustomLinearLayout main;

  @NonNull
  public final RecyclerView rvMentionSuggestions;

  @NonNull
  public final ShimmerFrameLayout shimmerPostTo;

  @NonNull
  public final CustomTextView tvAddPostLink;

  @NonNull
  public final CustomTextView tvBrandName;

  @NonNull
  public final CustomTextView tvCommunityHandle;

  @NonNull
  public final CustomTextView tvDescCounter;

  @NonNull
  public final CustomTextView tvEditCover;

  @NonNull
  public final CustomTextView tvLoopName;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvSave;

  /**
   * Only stores the references it is given and checks none of them. The non-null promise on each
   * field holds because bind calls this only after every lookup has succeeded, so a caller who
   * builds a binding directly must supply real views.
   */
  public ActivityEditLoopPostBinding(@NonNull CustomLinearLayout rootView,
      @NonNull LinearLayout brandLayout, @NonNull CustomCardView cardCoverPhoto,
      @NonNull CustomCardView cvCommunityPrivacy,
      @NonNull CustomMentionsEditText etVideoDescription, @NonNull CircleImageView ivBrandLogo,
      @NonNull CustomImageView ivNextCloseLink, @NonNull CustomImageView ivPrivacy,
      @NonNull CustomImageView ivThumbnail, @NonNull CustomLinearLayout llAddLink,
      @NonNull CustomLinearLayout llBack, @NonNull DisplayPictureView llCommunityDp,
      @NonNull CustomLinearLayout llMentionSuggestions,
      @NonNull CustomLinearLayout llNextCloseLink, @NonNull CustomLinearLayout llPostTo,
      @NonNull CustomLinearLayout llPrivacy, @NonNull CustomLinearLayout main,
      @NonNull RecyclerView rvMentionSuggestions, @NonNull ShimmerFrameLayout shimmerPostTo,
      @NonNull CustomTextView tvAddPostLink, @NonNull CustomTextView tvBrandName,
      @NonNull CustomTextView tvCommunityHandle, @NonNull CustomTextView tvDescCounter,
      @NonNull CustomTextView tvEditCover, @NonNull CustomTextView tvLoopName,
      @NonNull CustomTextView tvPrivacy, @NonNull CustomTextView tvSave) {
    this.rootView = rootView;
    this.brandLayout = brandLayout;
    this.cardCoverPhoto = cardCoverPhoto;
    this.cvCommunityPrivacy = cvCommunityPrivacy;
    this.etVideoDescription = etVideoDescription;
    this.ivBrandLogo = ivBrandLogo;
    this.ivNextCloseLink = ivNextCloseLink;
    this.ivPrivacy = ivPrivacy;
    this.ivThumbnail = ivThumbnail;
    this.llAddLink = llAddLink;
    this.llBack = llBack;
    this.llCommunityDp = llCommunityDp;
    this.llMentionSuggestions = llMentionSuggestions;
    this.llNextCloseLink = llNextCloseLink;
    this.llPostTo = llPostTo;
    this.llPrivacy = llPrivacy;
    this.main = main;
    this.rvMentionSuggestions = rvMentionSuggestions;
    this.shimmerPostTo = shimmerPostTo;
    this.tvAddPostLink = tvAddPostLink;
    this.tvBrandName = tvBrandName;
    this.tvCommunityHandle = tvCommunityHandle;
    this.tvDescCounter = tvDescCounter;
    this.tvEditCover = tvEditCover;
    this.tvLoopName = tvLoopName;
    this.tvPrivacy = tvPrivacy;
    this.tvSave = tvSave;
  }

  /**
   * Returns the root the binding was created from, which a caller can hand to setContentView or
   * add to a container.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the root's layout parameters from
   * the XML are not resolved against any container.
   */
  @NonNull
  public static ActivityEditLoopPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLoopPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // parameters, the add is done by hand below, and the returned view is the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_edit_loop_post, parent, false);
    // parent is marked nullable, but with attachToParent true it must be non-null, or the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after the attach, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditLoopPostBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so that when the labeled block is left early it
    // still names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, while the
    // success path returns from inside it. The code after the block therefore runs only when a
    // view is missing.
    missingId: {
      id = R.id.brandLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. The assignment to the field's type casts the result, so a
      // view of another class with this id fails with ClassCastException instead.
      LinearLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.cardCoverPhoto;
      CustomCardView cardCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardCoverPhoto == null) {
        break missingId;
      }

      id = R.id.cvCommunityPrivacy;
      CustomCardView cvCommunityPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cvCommunityPrivacy == null) {
        break missingId;
      }

      id = R.id.etVideoDescription;
      CustomMentionsEditText etVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (etVideoDescription == null) {
        break missingId;
      }

      id = R.id.ivBrandLogo;
      CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivNextCloseLink;
      CustomImageView ivNextCloseLink = ViewBindings.findChildViewById(rootView, id);
      if (ivNextCloseLink == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      CustomImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      CustomImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llAddLink;
      CustomLinearLayout llAddLink = ViewBindings.findChildViewById(rootView, id);
      if (llAddLink == null) {
        break missingId;
      }

      id = R.id.llBack;
      CustomLinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llCommunityDp;
      DisplayPictureView llCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityDp == null) {
        break missingId;
      }

      id = R.id.llMentionSuggestions;
      CustomLinearLayout llMentionSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (llMentionSuggestions == null) {
        break missingId;
      }

      id = R.id.llNextCloseLink;
      CustomLinearLayout llNextCloseLink = ViewBindings.findChildViewById(rootView, id);
      if (llNextCloseLink == null) {
        break missingId;
      }

      id = R.id.llPostTo;
      CustomLinearLayout llPostTo = ViewBindings.findChildViewById(rootView, id);
      if (llPostTo == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      CustomLinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById never matches the root view itself.
      // The cast throws ClassCastException if the layout's root is not a CustomLinearLayout.
      CustomLinearLayout main = (CustomLinearLayout) rootView;

      id = R.id.rvMentionSuggestions;
      RecyclerView rvMentionSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvMentionSuggestions == null) {
        break missingId;
      }

      id = R.id.shimmerPostTo;
      ShimmerFrameLayout shimmerPostTo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPostTo == null) {
        break missingId;
      }

      id = R.id.tvAddPostLink;
      CustomTextView tvAddPostLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPostLink == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      CustomTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tvCommunityHandle;
      CustomTextView tvCommunityHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityHandle == null) {
        break missingId;
      }

      id = R.id.tvDescCounter;
      CustomTextView tvDescCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCounter == null) {
        break missingId;
      }

      id = R.id.tvEditCover;
      CustomTextView tvEditCover = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCover == null) {
        break missingId;
      }

      id = R.id.tvLoopName;
      CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopName == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSave;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is what makes every constructor
      // argument non-null. The root is passed twice, as rootView and as main.
      return new ActivityEditLoopPostBinding((CustomLinearLayout) rootView, brandLayout,
          cardCoverPhoto, cvCommunityPrivacy, etVideoDescription, ivBrandLogo, ivNextCloseLink,
          ivPrivacy, ivThumbnail, llAddLink, llBack, llCommunityDp, llMentionSuggestions,
          llNextCloseLink, llPostTo, llPrivacy, main, rvMentionSuggestions, shimmerPostTo,
          tvAddPostLink, tvBrandName, tvCommunityHandle, tvDescCounter, tvEditCover, tvLoopName,
          tvPrivacy, tvSave);
    }
    // id still holds the first failing lookup. For example, if tvSave were the first view missing,
    // getResourceName would turn R.id.tvSave into a full name of the form package:id/tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than a layout-specific exception, so callers see the same
    // type they would get from a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
