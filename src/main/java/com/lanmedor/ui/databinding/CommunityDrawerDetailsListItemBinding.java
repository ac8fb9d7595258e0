/*
 * Builds a typed handle on the community_drawer_details_list_item layout, either by inflating it
 * or by wrapping a root view that already exists. Both inflate overloads end in bind, the only
 * place child views are looked up. bind finds five children by id, reuses the root for two fields,
 * and passes them all to the constructor. If any child is absent, no binding is built and a
 * NullPointerException names the first missing id, so a caller never receives a half-filled
 * binding.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each field is public and final and is set once in the constructor, so callers read the views
 * directly with no lookups after bind.
 */
public final class CommunityDrawerDetailsListItemBinding implements ViewBinding {
  @NonNull
  public final CustomMaterialCardView rootView;

  @NonNull
  public final CustomTextView communityDetailSrNo;

  @NonNull
  public final CustomMaterialCardView communityDetailSrNoCard;

  @NonNull
  public final MaterialTextView communityDrawerDescr;

  @NonNull
  public final CustomTextView communityDrawerText;

  @NonNull
  public final AppCompatImageView imgSuccess;

  /**
   * This is the same object as rootView, because bind casts the root for both fields rather than
   * searching for it.
   */
  @NonNull
  public final CustomMaterialCardView mainContainer;

  public CommunityDrawerDetailsListItemBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomTextView communityDetailSrNo,
      @NonNull CustomMaterialCardView communityDetailSrNoCard,
      @NonNull MaterialTextView communityDrawerDescr, @NonNull CustomTextView communityDrawerText,
      @NonNull AppCompatImageView imgSuccess, @NonNull CustomMaterialCardView mainContainer) {
    this.rootView = rootView;
    this.communityDetailSrNo = communityDetailSrNo;
    this.communityDetailSrNoCard = communityDetailSrNoCard;
    this.communityDrawerDescr = communityDrawerDescr;
    this.communityDrawerText = communityDrawerText;
    this.imgSuccess = imgSuccess;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityDrawerDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not build LayoutParams for the root, so its layout_
    // attributes are ignored until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityDrawerDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because inflate with attach set to true returns the parent, not
    // the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.community_drawer_details_list_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDrawerDetailsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both community_detail_sr_no and
      // img_success are absent, the message names community_detail_sr_no.
      id = R.id.community_detail_sr_no;
      CustomTextView communityDetailSrNo = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailSrNo == null) {
        break missingId;
      }

      id = R.id.community_detail_sr_no_card;
      CustomMaterialCardView communityDetailSrNoCard = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailSrNoCard == null) {
        break missingId;
      }

      id = R.id.community_drawer_descr;
      MaterialTextView communityDrawerDescr = ViewBindings.findChildViewById(rootView, id);
      if (communityDrawerDescr == null) {
        break missingId;
      }

      id = R.id.community_drawer_text;
      CustomTextView communityDrawerText = ViewBindings.findChildViewById(rootView, id);
      if (communityDrawerText == null) {
        break missingId;
      }

      id = R.id.img_success;
      AppCompatImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      // A root that is not a CustomMaterialCardView fails here with a ClassCastException, not with
      // the missing-id message.
      CustomMaterialCardView mainContainer = (CustomMaterialCardView) rootView;

      return new CommunityDrawerDetailsListItemBinding((CustomMaterialCardView) rootView,
          communityDetailSrNo, communityDetailSrNoCard, communityDrawerDescr, communityDrawerText,
          imgSuccess, mainContainer);
    }
    // getResourceName returns the package:type/entry form, so a missing img_success is reported as
    // the package name followed by :id/img_success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
