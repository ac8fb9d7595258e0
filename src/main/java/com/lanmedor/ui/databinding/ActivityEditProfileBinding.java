/*
 * Gives typed, final references to the views of the activity_edit_profile layout, so callers reach
 * each view through a public field instead of looking it up by id. The no-parent inflate passes to
 * the three-argument inflate, which inflates the layout and hands its root to bind. bind looks up
 * 23 required children by id in a fixed order, then either passes them all to the constructor or
 * throws, naming the first id it could not find. An instance holds nothing beyond these
 * references, which are set once when it is built and only read afterwards.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Every field is final and marked non-null. That holds because bind calls the constructor only
 * after every lookup has returned a view.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, returned by getRoot. bind casts whatever view it
   * receives to CustomLinearLayout, so a layout whose root is another class fails there with
   * ClassCastException.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * This field is typed as plain View, so any view class carrying this id in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View dividerAvatar;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivInstagram;

  @NonNull
  public final CustomImageView ivLinkedIn;

  @NonNull
  public final CustomImageView ivNoAvatar;

  /**
   * This is the only field typed as CircleImageView. The lookup in bind is generic, so the view
   * with this id in the layout must be that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final CustomImageView ivTiktok;

  @NonNull
  public final CustomImageView ivTwitter;

  @NonNull
  public final CustomImageView ivYoutube;

  @NonNull
  public final CustomLinearLayout llAvatar;

  @NonNull
  public final CustomLinearLayout llBio;

  @NonNull
  public final CustomLinearLayout llCreateAvatar;

  @NonNull
  public final CustomLinearLayout llFullName;

  @NonNull
  public final CustomLinearLayout llSocialProfiles;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final ShimmerFrameLayout shimmerAvatar;

  @NonNull
  public final CustomTextView tvAvatar;

  @NonNull
  public final CustomTextView tvAvatarName;

  @NonNull
  public final CustomTextView tvBio;

  @NonNull
  public final CustomTextView tvChangePhoto;

  @NonNull
  public final CustomTextView tvCreateAvatar;

  @NonNull
  public final CustomTextView tvFullName;

  /**
   * The constructor stores the views exactly as given. Parameter order must match the argument
   * order in bind's constructor call. Many neighbouring parameters share a type, such as
   * ivInstagram and ivLinkedIn, so a swapped pair would still compile but point fields at the
   * wrong views.
   */
  public ActivityEditProfileBinding(@NonNull CustomLinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View dividerAvatar,
      @NonNull CustomImageView ivBack, @NonNull CustomImageView ivInstagram,
      @NonNull CustomImageView ivLinkedIn, @NonNull CustomImageView ivNoAvatar,
      @NonNull CircleImageView ivProfile, @NonNull CustomImageView ivTiktok,
      @NonNull CustomImageView ivTwitter, @NonNull CustomImageView ivYoutube,
      @NonNull CustomLinearLayout llAvatar, @NonNull CustomLinearLayout llBio,
      @NonNull CustomLinearLayout llCreateAvatar, @NonNull CustomLinearLayout llFullName,
      @NonNull CustomLinearLayout llSocialProfiles, @NonNull RelativeLayout rlAvatar,
      @NonNull ShimmerFrameLayout shimmerAvatar, @NonNull CustomTextView tvAvatar,
      @NonNull CustomTextView tvAvatarName, @NonNull CustomTextView tvBio,
      @NonNull CustomTextView tvChangePhoto, @NonNull CustomTextView tvCreateAvatar,
      @NonNull CustomTextView tvFullName) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.dividerAvatar = dividerAvatar;
    this.ivBack = ivBack;
    this.ivInstagram = ivInstagram;
    this.ivLinkedIn = ivLinkedIn;
    this.ivNoAvatar = ivNoAvatar;
    this.ivProfile = ivProfile;
    this.ivTiktok = ivTiktok;
    this.ivTwitter = ivTwitter;
    this.ivYoutube = ivYoutube;
    this.llAvatar = llAvatar;
    this.llBio = llBio;
    this.llCreateAvatar = llCreateAvatar;
    this.llFullName = llFullName;
    this.llSocialProfiles = llSocialProfiles;
    this.rlAvatar = rlAvatar;
    this.shimmerAvatar = shimmerAvatar;
    this.tvAvatar = tvAvatar;
    this.tvAvatarName = tvAvatarName;
    this.tvBio = tvBio;
    this.tvChangePhoto = tvChangePhoto;
    this.tvCreateAvatar = tvCreateAvatar;
    this.tvFullName = tvFullName;
  }

  /**
   * This narrows ViewBinding's View return type to CustomLinearLayout, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for inflating with no parent and no attaching. The root's layout parameters
   * from the XML then have no parent to be generated against.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always inflates with attachToRoot false, so a non-null parent only supplies layout
    // parameters for the root. Attaching is done separately below so that bind receives the
    // layout's own root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Passing attachToParent as true needs a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view tree that is already inflated, not only one from inflate, as long as
   * the tree contains every id below. Lookups stop at the first miss. Example: with animationView
   * and dividerAvatar present but ivBack absent, id is left as R.id.ivBack and the 20 later
   * lookups never run.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, not after. That order is what lets the message below
      // name the failing view; assigning after the check would report the previous view's id.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.dividerAvatar;
      View dividerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dividerAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivNoAvatar;
      CustomImageView ivNoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAvatar == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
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

      id = R.id.llAvatar;
      CustomLinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.llBio;
      CustomLinearLayout llBio = ViewBindings.findChildViewById(rootView, id);
      if (llBio == null) {
        break missingId;
      }

      id = R.id.llCreateAvatar;
      CustomLinearLayout llCreateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llCreateAvatar == null) {
        break missingId;
      }

      id = R.id.llFullName;
      CustomLinearLayout llFullName = ViewBindings.findChildViewById(rootView, id);
      if (llFullName == null) {
        break missingId;
      }

      id = R.id.llSocialProfiles;
      CustomLinearLayout llSocialProfiles = ViewBindings.findChildViewById(rootView, id);
      if (llSocialProfiles == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.shimmerAvatar;
      ShimmerFrameLayout shimmerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAvatar == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      CustomTextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      CustomTextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvBio;
      CustomTextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvChangePhoto;
      CustomTextView tvChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhoto == null) {
        break missingId;
      }

      id = R.id.tvCreateAvatar;
      CustomTextView tvCreateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAvatar == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      CustomTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      // This line is reached only when all 23 lookups succeeded. The cast of the root to
      // CustomLinearLayout happens here, after the lookups.
      return new ActivityEditProfileBinding((CustomLinearLayout) rootView, animationView,
          dividerAvatar, ivBack, ivInstagram, ivLinkedIn, ivNoAvatar, ivProfile, ivTiktok,
          ivTwitter, ivYoutube, llAvatar, llBio, llCreateAvatar, llFullName, llSocialProfiles,
          rlAvatar, shimmerAvatar, tvAvatar, tvAvatarName, tvBio, tvChangePhoto, tvCreateAvatar,
          tvFullName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which ends in id/ivBack for the example above. It throws Resources.NotFoundException if the
    // id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, at bind time, instead of leaving a null in a field declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
