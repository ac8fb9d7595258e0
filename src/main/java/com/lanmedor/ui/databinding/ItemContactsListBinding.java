/*
 * Binds the item_contacts_list layout, a contact row with picture, name, phone, badges, an
 * animation and several separator or overlay views, to typed fields. inflate creates the tree from
 * that layout and calls bind. bind resolves thirteen children by id, casts the root for the
 * fourteenth reference, and then calls the constructor. Any missing child aborts binding with an
 * exception that names the absent id. No state is kept besides the final view references.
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
import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.ui.customview.CircleImageView;
import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemContactsListBinding implements ViewBinding {
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomTextView contactName;

  @NonNull
  public final CustomTextView contactPhone;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final CustomMaterialCardView ivBlueTick;

  @NonNull
  public final CircleImageView ivContactPicture;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final RelativeLayout rlFront;

  @NonNull
  public final RelativeLayout rlInner;

  /**
   * Not a child: it is the root itself, the same object as rootView.
   */
  @NonNull
  public final CustomBgRelativeLayout rlMain;

  @NonNull
  public final CustomTextView tvCommunityMembers;

  /**
   * Typed as plain View, so any view class declared under this id satisfies the binding.
   */
  @NonNull
  public final View viewDisablePrivate;

  @NonNull
  public final View viewGenuinSeparator;

  @NonNull
  public final View viewLine;

  public ItemContactsListBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CustomTextView contactName,
      @NonNull CustomTextView contactPhone, @NonNull RelativeLayout iconContainer,
      @NonNull CustomMaterialCardView ivBlueTick, @NonNull CircleImageView ivContactPicture,
      @NonNull BrandProfileBadgeView llProfileBadge, @NonNull RelativeLayout rlFront,
      @NonNull RelativeLayout rlInner, @NonNull CustomBgRelativeLayout rlMain,
      @NonNull CustomTextView tvCommunityMembers, @NonNull View viewDisablePrivate,
      @NonNull View viewGenuinSeparator, @NonNull View viewLine) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.iconContainer = iconContainer;
    this.ivBlueTick = ivBlueTick;
    this.ivContactPicture = ivContactPicture;
    this.llProfileBadge = llProfileBadge;
    this.rlFront = rlFront;
    this.rlInner = rlInner;
    this.rlMain = rlMain;
    this.tvCommunityMembers = tvCommunityMembers;
    this.viewDisablePrivate = viewDisablePrivate;
    this.viewGenuinSeparator = viewGenuinSeparator;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never forwarded to the inflater. The view always comes back unattached, with
   * parent-derived layout params, and is added manually afterwards only when the flag is true.
   * That manual add needs a non-null parent.
   */
  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its target in id first, so breaking out of this block leaves id pointing
    // at the child that returned null. Checks run in the same order as the constructor parameters.
    // For example, a layout with the first six children present but no llProfileBadge stops at the
    // seventh check and reports llProfileBadge.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Field names are camel case while some resource ids use underscores. contactName reads
      // R.id.contact_name, and contactPhone and iconContainer follow the same pattern.
      id = R.id.contact_name;
      CustomTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      CustomTextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.icon_container;
      RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivBlueTick;
      CustomMaterialCardView ivBlueTick = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueTick == null) {
        break missingId;
      }

      id = R.id.ivContactPicture;
      CircleImageView ivContactPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPicture == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.rlFront;
      RelativeLayout rlFront = ViewBindings.findChildViewById(rootView, id);
      if (rlFront == null) {
        break missingId;
      }

      id = R.id.rlInner;
      RelativeLayout rlInner = ViewBindings.findChildViewById(rootView, id);
      if (rlInner == null) {
        break missingId;
      }

      // The root is cast to CustomBgRelativeLayout rather than looked up, so the layout's root
      // must be that type or this line throws ClassCastException.
      CustomBgRelativeLayout rlMain = (CustomBgRelativeLayout) rootView;

      id = R.id.tvCommunityMembers;
      CustomTextView tvCommunityMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityMembers == null) {
        break missingId;
      }

      id = R.id.viewDisablePrivate;
      View viewDisablePrivate = ViewBindings.findChildViewById(rootView, id);
      if (viewDisablePrivate == null) {
        break missingId;
      }

      id = R.id.viewGenuinSeparator;
      View viewGenuinSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewGenuinSeparator == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Fifteen arguments in the declared field order. The root is cast a second time, so rootView
      // and rlMain are the same instance.
      return new ItemContactsListBinding((CustomBgRelativeLayout) rootView, animationView,
          contactName, contactPhone, iconContainer, ivBlueTick, ivContactPicture, llProfileBadge,
          rlFront, rlInner, rlMain, tvCommunityMembers, viewDisablePrivate, viewGenuinSeparator,
          viewLine);
    }
    // Turns the numeric id left by the failed lookup into its resource name and throws. No binding
    // object is returned when any child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
