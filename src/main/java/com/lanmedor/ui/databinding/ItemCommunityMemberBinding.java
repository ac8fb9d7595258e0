/*
 * Binds the item_community_member layout to typed references for the owner card, picture, badge
 * and three text views of a member row. inflate builds the tree and hands it to bind. bind
 * resolves each child by id in declaration order and stops at the first one missing, naming it in
 * the exception. The root view is exposed twice, as rootView and as main, both pointing to the
 * same object.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemCommunityMemberBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialCardView cvOwner;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  /**
   * Alias of rootView, taken from the root by a cast rather than found among its descendants.
   */
  @NonNull
  public final CustomLinearLayout main;

  @NonNull
  public final CustomTextView tvMemberBio;

  @NonNull
  public final CustomTextView tvMemberName;

  @NonNull
  public final CustomTextView tvMemberNickname;

  public ItemCommunityMemberBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialCardView cvOwner, @NonNull DisplayPictureView llDp,
      @NonNull BrandProfileBadgeView llProfileBadge, @NonNull CustomLinearLayout main,
      @NonNull CustomTextView tvMemberBio, @NonNull CustomTextView tvMemberName,
      @NonNull CustomTextView tvMemberNickname) {
    this.rootView = rootView;
    this.cvOwner = cvOwner;
    this.llDp = llDp;
    this.llProfileBadge = llProfileBadge;
    this.main = main;
    this.tvMemberBio = tvMemberBio;
    this.tvMemberName = tvMemberName;
    this.tvMemberNickname = tvMemberNickname;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching, so it still gets layout params from parent, then it is
   * added only if attachToParent is true. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static ItemCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityMemberBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this labeled block leaves it holding
    // the id that could not be found. The statements after the block rely on that to build the
    // message.
    missingId: {
      id = R.id.cvOwner;
      CustomMaterialCardView cvOwner = ViewBindings.findChildViewById(rootView, id);
      if (cvOwner == null) {
        break missingId;
      }

      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      // Placed between lookups but does no search. It fails with ClassCastException if the
      // inflated root is not a CustomLinearLayout.
      CustomLinearLayout main = (CustomLinearLayout) rootView;

      id = R.id.tvMemberBio;
      CustomTextView tvMemberBio = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberBio == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      CustomTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMemberNickname;
      CustomTextView tvMemberNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNickname == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter, so rootView and main end up as the
      // same instance.
      return new ItemCommunityMemberBinding((CustomLinearLayout) rootView, cvOwner, llDp,
          llProfileBadge, main, tvMemberBio, tvMemberName, tvMemberNickname);
    }
    // Reached only through a break. The id's full resource name is appended to the message, so the
    // exception identifies which required child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
