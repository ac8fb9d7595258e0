/*
 * Binds the activity_add_loop_collaborators layout to typed fields under a CustomBgRelativeLayout
 * root. It holds an add button, a back icon, cancel, search, shimmer, no-result and no-members
 * layouts, a members RecyclerView, a search field, and header and empty-state texts. inflate
 * builds the view tree and passes the root to bind. bind resolves thirteen children by id and
 * takes rlMain from the root itself, so it never searches for that one. If all are found it
 * returns the binding; otherwise it throws a NullPointerException naming the first id that had no
 * matching view.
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
import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityAddLoopCollaboratorsBinding implements ViewBinding {
  @NonNull
  public final CustomBgRelativeLayout rootView;

  @NonNull
  public final CustomMaterialButton btnAddCollaborators;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomLinearLayout llCancel;

  @NonNull
  public final CustomLinearLayout llNoResult;

  @NonNull
  public final CustomLinearLayout llSearch;

  @NonNull
  public final CustomLinearLayout llShimmer;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final CustomBgRelativeLayout rlMain;

  @NonNull
  public final CustomLinearLayout rlNoMembers;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final CustomEditText searchView;

  /**
   * This binding only holds the shimmer view; nothing here runs its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContacts;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final CustomTextView tvNoMembersText;

  @NonNull
  public final CustomTextView tvNoResult;

  public ActivityAddLoopCollaboratorsBinding(@NonNull CustomBgRelativeLayout rootView,
      @NonNull CustomMaterialButton btnAddCollaborators, @NonNull CustomImageView ivBack,
      @NonNull CustomLinearLayout llCancel, @NonNull CustomLinearLayout llNoResult,
      @NonNull CustomLinearLayout llSearch, @NonNull CustomLinearLayout llShimmer,
      @NonNull CustomBgRelativeLayout rlMain, @NonNull CustomLinearLayout rlNoMembers,
      @NonNull RecyclerView rvMembers, @NonNull CustomEditText searchView,
      @NonNull ShimmerFrameLayout shimmerContacts, @NonNull CustomTextView tvHeader,
      @NonNull CustomTextView tvNoMembersText, @NonNull CustomTextView tvNoResult) {
    this.rootView = rootView;
    this.btnAddCollaborators = btnAddCollaborators;
    this.ivBack = ivBack;
    this.llCancel = llCancel;
    this.llNoResult = llNoResult;
    this.llSearch = llSearch;
    this.llShimmer = llShimmer;
    this.rlMain = rlMain;
    this.rlNoMembers = rlNoMembers;
    this.rvMembers = rvMembers;
    this.searchView = searchView;
    this.shimmerContacts = shimmerContacts;
    this.tvHeader = tvHeader;
    this.tvNoMembersText = tvNoMembersText;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public CustomBgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLoopCollaboratorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLoopCollaboratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A true attachToParent then adds the root by hand, so in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_add_loop_collaborators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLoopCollaboratorsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on break it still names the view that failed, and the message
    // below can report it.
    int id;
    missingId: {
      // Lookups follow field order. If btnAddCollaborators and tvNoResult are both missing, only
      // btnAddCollaborators is reported, because the first miss breaks out.
      id = R.id.btnAddCollaborators;
      CustomMaterialButton btnAddCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCollaborators == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCancel;
      CustomLinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llNoResult;
      CustomLinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.llSearch;
      CustomLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llShimmer;
      CustomLinearLayout llShimmer = ViewBindings.findChildViewById(rootView, id);
      if (llShimmer == null) {
        break missingId;
      }

      // The root is cast here and again in the return below; both refer to the same view, so
      // rlMain and rootView end up identical.
      CustomBgRelativeLayout rlMain = (CustomBgRelativeLayout) rootView;

      id = R.id.rlNoMembers;
      CustomLinearLayout rlNoMembers = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMembers == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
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

      id = R.id.tvHeader;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNoMembersText;
      CustomTextView tvNoMembersText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMembersText == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      CustomTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed, so the binding never holds a null view.
      return new ActivityAddLoopCollaboratorsBinding((CustomBgRelativeLayout) rootView,
          btnAddCollaborators, ivBack, llCancel, llNoResult, llSearch, llShimmer, rlMain,
          rlNoMembers, rvMembers, searchView, shimmerContacts, tvHeader, tvNoMembersText,
          tvNoResult);
    }
    // Only a failed lookup reaches here; the stored id becomes its resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
