/*
 * Binds the views of the fragment_contacts_sync layout to typed final fields, so callers can reach
 * them without searching by id themselves. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up 23 child ids in a fixed order and stops at the first one it
 * cannot find. When every lookup succeeds, the constructor stores the root and each found view,
 * and getRoot hands the root back so it can serve as the fragment's content view.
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

import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCollapsingToolbarLayout;
import com.lanmedor.core.ui.customview.CustomCoordinatorLayout;
import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Instances hold plain references and keep no other state, so a binding is only as valid as the
 * view tree it was built from. Once that tree is discarded, the fields still point at the old
 * views.
 */
public final class FragmentContactsSyncBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to CustomBgRelativeLayout, so this field is non-null only
   * if the layout's top element is that type.
   */
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomMaterialButton btnCreateGroup;

  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final CustomCoordinatorLayout coordinator;

  @NonNull
  public final CustomImageView ivBackContacts;

  @NonNull
  public final CustomImageView ivContactPicture;

  @NonNull
  public final CustomImageView ivRefreshContacts;

  @NonNull
  public final CustomLinearLayout llAddViaPhoneNumber;

  @NonNull
  public final CustomLinearLayout llCancel;

  @NonNull
  public final CustomLinearLayout llInviteViaLink;

  @NonNull
  public final CustomLinearLayout llNewGroup;

  @NonNull
  public final CustomLinearLayout llNoResult;

  @NonNull
  public final CustomLinearLayout llRefreshContacts;

  @NonNull
  public final RecyclerView rvContactsSearch;

  @NonNull
  public final CustomEditText searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerContacts;

  @NonNull
  public final CustomTextView toolbarTitle;

  @NonNull
  public final MaterialToolbar toolbarTop;

  @NonNull
  public final CustomTextView tvNoResult;

  @NonNull
  public final CustomTextView tvSkip;

  /**
   * Declared as plain View, so any widget carrying the id R.id.view satisfies bind, whatever its
   * concrete class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewAddViaPhoneNumber;

  public FragmentContactsSyncBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomMaterialButton btnCreateGroup,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView contactsRecyclerView, @NonNull CustomCoordinatorLayout coordinator,
      @NonNull CustomImageView ivBackContacts, @NonNull CustomImageView ivContactPicture,
      @NonNull CustomImageView ivRefreshContacts,
      @NonNull CustomLinearLayout llAddViaPhoneNumber, @NonNull CustomLinearLayout llCancel,
      @NonNull CustomLinearLayout llInviteViaLink, @NonNull CustomLinearLayout llNewGroup,
      @NonNull CustomLinearLayout llNoResult, @NonNull CustomLinearLayout llRefreshContacts,
      @NonNull RecyclerView rvContactsSearch, @NonNull CustomEditText searchView,
      @NonNull ShimmerFrameLayout shimmerContacts, @NonNull CustomTextView toolbarTitle,
      @NonNull MaterialToolbar toolbarTop, @NonNull CustomTextView tvNoResult,
      @NonNull CustomTextView tvSkip, @NonNull View view,
      @NonNull View viewAddViaPhoneNumber) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCreateGroup = btnCreateGroup;
    this.collapsingToolbar = collapsingToolbar;
    this.contactsRecyclerView = contactsRecyclerView;
    this.coordinator = coordinator;
    this.ivBackContacts = ivBackContacts;
    this.ivContactPicture = ivContactPicture;
    this.ivRefreshContacts = ivRefreshContacts;
    this.llAddViaPhoneNumber = llAddViaPhoneNumber;
    this.llCancel = llCancel;
    this.llInviteViaLink = llInviteViaLink;
    this.llNewGroup = llNewGroup;
    this.llNoResult = llNoResult;
    this.llRefreshContacts = llRefreshContacts;
    this.rvContactsSearch = rvContactsSearch;
    this.searchView = searchView;
    this.shimmerContacts = shimmerContacts;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.tvNoResult = tvNoResult;
    this.tvSkip = tvSkip;
    this.view = view;
    this.viewAddViaPhoneNumber = viewAddViaPhoneNumber;
  }

  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater cannot build layout params for the root from its layout_*
   * attributes. Nothing is attached, and the caller owns placing the returned root.
   */
  @NonNull
  public static FragmentContactsSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the parent is used only to build layout params.
   * Any attaching happens separately below.
   */
  @NonNull
  public static FragmentContactsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the layout's own root rather than the parent. bind
    // needs that, since it casts the root and searches beneath it.
    View root = inflater.inflate(R.layout.fragment_contacts_sync, parent, false);
    // With attachToParent true and a null parent, the addView call on the next line throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      // The view is added before bind checks its children. If bind then throws for a missing id,
      // the root stays attached to the parent.
      parent.addView(root);
    }
    // Any exception from bind reaches the caller unchanged.
    return bind(root);
  }

  /**
   * The root must already contain every required id. There is no partial result: either all 23
   * lookups succeed and a binding is returned, or a NullPointerException names the first id that
   * was missing.
   */
  @NonNull
  public static FragmentContactsSyncBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, and lands at the
    // error path below with id still set. For example, if the first six views are found but
    // ivContactPicture is absent, id holds R.id.ivContactPicture when control reaches the message
    // code.
    missingId: {
      // The order of these lookups decides only which id is reported when several are missing. It
      // does not affect a successful bind.
      id = R.id.appBarLayout;
      // The search runs among the views beneath rootView, so an id placed only on the root itself
      // would not be matched here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_create_group;
      CustomMaterialButton btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CustomCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contacts_recycler_view;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CustomCoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_back_contacts;
      CustomImageView ivBackContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivBackContacts == null) {
        break missingId;
      }

      id = R.id.ivContactPicture;
      CustomImageView ivContactPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPicture == null) {
        break missingId;
      }

      id = R.id.ivRefreshContacts;
      CustomImageView ivRefreshContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshContacts == null) {
        break missingId;
      }

      id = R.id.llAddViaPhoneNumber;
      CustomLinearLayout llAddViaPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llAddViaPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llCancel;
      CustomLinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llInviteViaLink;
      CustomLinearLayout llInviteViaLink = ViewBindings.findChildViewById(rootView, id);
      if (llInviteViaLink == null) {
        break missingId;
      }

      id = R.id.llNewGroup;
      CustomLinearLayout llNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (llNewGroup == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      CustomLinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.llRefreshContacts;
      CustomLinearLayout llRefreshContacts = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshContacts == null) {
        break missingId;
      }

      id = R.id.rvContactsSearch;
      RecyclerView rvContactsSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvContactsSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      CustomEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmerContacts;
      ShimmerFrameLayout shimmerContacts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContacts == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      CustomTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      MaterialToolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      CustomTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      CustomTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view;
      // Whatever view type holds this id is accepted, since no cast to a narrower class is made.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewAddViaPhoneNumber;
      View viewAddViaPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewAddViaPhoneNumber == null) {
        break missingId;
      }

      // The cast is reached only after all 23 lookups succeed. A root of any other type therefore
      // fails with ClassCastException rather than the missing-id error.
      return new FragmentContactsSyncBinding((CustomBgRelativeLayout) rootView, appBarLayout,
          btnCreateGroup, collapsingToolbar, contactsRecyclerView, coordinator, ivBackContacts,
          ivContactPicture, ivRefreshContacts, llAddViaPhoneNumber, llCancel, llInviteViaLink,
          llNewGroup, llNoResult, llRefreshContacts, rvContactsSearch, searchView, shimmerContacts,
          toolbarTitle, toolbarTop, tvNoResult, tvSkip, view, viewAddViaPhoneNumber);
    }
    // Resolves the numeric id to its full resource name, in the package:id/entry form, so the
    // message shows which id is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it, and callers see
    // it only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
