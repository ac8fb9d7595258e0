/*
 * Gives typed access to the five named child views of the item_search_people layout: the display
 * picture, the profile badge and three member text fields. inflate creates the layout and passes
 * its root to bind. bind looks up each child by ID in field order and builds the holder only when
 * all five exist. A missing child ends bind with a NullPointerException that carries the resource
 * name of the first ID not found.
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
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemSearchPeopleBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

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

  public ItemSearchPeopleBinding(@NonNull CustomLinearLayout rootView,
      @NonNull DisplayPictureView llDp, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomTextView tvMemberBio, @NonNull CustomTextView tvMemberName,
      @NonNull CustomTextView tvMemberNickname) {
    this.rootView = rootView;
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
  public static ItemSearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. With attachToParent true, the
    // root is added to a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_search_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPeopleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this block leaves it pointing at the
    // missing view. For example, a layout lacking tvMemberName breaks after the bio lookup
    // succeeds, and the message names tvMemberName, never tvMemberNickname.
    missingId: {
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

      // Reached only when all five lookups returned non-null. The cast requires the layout root to
      // be a CustomLinearLayout.
      return new ItemSearchPeopleBinding((CustomLinearLayout) rootView, llDp, llProfileBadge,
          tvMemberBio, tvMemberName, tvMemberNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
