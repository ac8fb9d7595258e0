/*
 * Binds the item_loop_people layout, a person row with owner card, picture, badge, bio, name and
 * nickname, to typed fields. inflate builds the tree and forwards it to bind. bind resolves the
 * six children by id in field order and throws, naming the first missing id. The root is reachable
 * only through rootView and getRoot.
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

public final class ItemLoopPeopleBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialCardView cvOwner;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomTextView tvMemberBio;

  @NonNull
  public final CustomTextView tvMemberName;

  @NonNull
  public final CustomTextView tvMemberNickname;

  public ItemLoopPeopleBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialCardView cvOwner, @NonNull DisplayPictureView llDp,
      @NonNull BrandProfileBadgeView llProfileBadge, @NonNull CustomTextView tvMemberBio,
      @NonNull CustomTextView tvMemberName, @NonNull CustomTextView tvMemberNickname) {
    this.rootView = rootView;
    this.cvOwner = cvOwner;
    this.llDp = llDp;
    this.llProfileBadge = llProfileBadge;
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
  public static ItemLoopPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always returns the view unattached so that parent can still supply layout params.
   * It is added afterwards only when attachToParent is true, and a null parent with a true flag
   * fails at addView.
   */
  @NonNull
  public static ItemLoopPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loop_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoopPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the id being searched, so if a lookup returns null the break
    // leaves id naming that view. For example, with cvOwner and llDp found but llProfileBadge
    // missing, the message names llProfileBadge.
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

      // Reached only when all six lookups succeeded. The cast requires the layout root to be a
      // CustomLinearLayout and throws ClassCastException otherwise.
      return new ItemLoopPeopleBinding((CustomLinearLayout) rootView, cvOwner, llDp, llProfileBadge,
          tvMemberBio, tvMemberName, tvMemberNickname);
    }
    // getResourceName expands the id left by the failed lookup into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
