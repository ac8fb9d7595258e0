/*
 * Binds the activity_edit_profile_image layout the same way. inflate builds the view tree and
 * passes its root to bind. bind looks up seven required children by id in a fixed order, then
 * either builds the holder or throws for the first id not found.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityEditProfileImageBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomImageView ivEdit;

  /**
   * Unlike ivProfile in the edit-profile binding, this field is a CustomImageView, so the view
   * with this id in this layout must be that class.
   */
  @NonNull
  public final CustomImageView ivProfile;

  @NonNull
  public final CustomLinearLayout llAnim;

  @NonNull
  public final CustomLinearLayout llBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvDone;

  /**
   * Parameter order must follow bind's call. ivEdit and ivProfile share a type, as do llAnim and
   * llBack, so swapping either pair would compile but bind the wrong views.
   */
  public ActivityEditProfileImageBinding(@NonNull CustomLinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CustomImageView ivEdit,
      @NonNull CustomImageView ivProfile, @NonNull CustomLinearLayout llAnim,
      @NonNull CustomLinearLayout llBack, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvDone) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.ivEdit = ivEdit;
    this.ivProfile = ivProfile;
    this.llAnim = llAnim;
    this.llBack = llBack;
    this.recyclerView = recyclerView;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind gets the layout's own root. A given parent
    // only supplies layout parameters, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if recyclerView is absent, the first five lookups succeed, id ends as
   * R.id.recyclerView, and tvDone is never looked up.
   */
  @NonNull
  public static ActivityEditProfileImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      CustomImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CustomImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAnim;
      CustomLinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      id = R.id.llBack;
      CustomLinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root cast to CustomLinearLayout runs only after all seven lookups succeed.
      return new ActivityEditProfileImageBinding((CustomLinearLayout) rootView, animationView,
          ivEdit, ivProfile, llAnim, llBack, recyclerView, tvDone);
    }
    // This gives a name of the form package:id/entry, such as one ending in id/recyclerView. It
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
