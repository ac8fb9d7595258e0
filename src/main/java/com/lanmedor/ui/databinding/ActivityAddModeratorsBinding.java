/*
 * Wraps the views of the activity_add_moderators layout in one object with typed, non-null fields.
 * A caller either uses one of the inflate methods, which build the tree and delegate to bind, or
 * hands an already inflated tree straight to bind. bind looks up each required child by id, stops
 * at the first one it cannot find and reports it, and calls the constructor only after all eleven
 * are found. An instance that came from bind therefore never holds a missing view.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityAddModeratorsBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it receives to RelativeLayout, so the layout's root
   * element must be one, and getRoot hands back this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomMaterialButton btnAddModerators;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomLinearLayout llCancel;

  @NonNull
  public final CustomLinearLayout llNoResult;

  @NonNull
  public final RelativeLayout rlNoMembers;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final RecyclerView rvSearchMembers;

  @NonNull
  public final CustomEditText searchView;

  @NonNull
  public final CustomTextView tvCommunityMembers;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final CustomTextView tvNoResult;

  /**
   * Stores its arguments without checking them. The non-null guarantee comes from bind, which is
   * the path both inflate methods take.
   */
  public ActivityAddModeratorsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomMaterialButton btnAddModerators, @NonNull CustomImageView ivBack,
      @NonNull CustomLinearLayout llCancel, @NonNull CustomLinearLayout llNoResult,
      @NonNull RelativeLayout rlNoMembers, @NonNull RecyclerView rvMembers,
      @NonNull RecyclerView rvSearchMembers, @NonNull CustomEditText searchView,
      @NonNull CustomTextView tvCommunityMembers, @NonNull CustomTextView tvHeader,
      @NonNull CustomTextView tvNoResult) {
    this.rootView = rootView;
    this.btnAddModerators = btnAddModerators;
    this.ivBack = ivBack;
    this.llCancel = llCancel;
    this.llNoResult = llNoResult;
    this.rlNoMembers = rlNoMembers;
    this.rvMembers = rvMembers;
    this.rvSearchMembers = rvSearchMembers;
    this.searchView = searchView;
    this.tvCommunityMembers = tvCommunityMembers;
    this.tvHeader = tvHeader;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddModeratorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddModeratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters for the
    // root, and attaching is left to the addView below, so bind receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_add_moderators, parent, false);
    // When attachToParent is true a parent must be passed, since it is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddModeratorsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the code after the block turns into a name.
    int id;
    missingId: {
      // Each step assigns id before searching, so the order of these steps decides which id is
      // reported. If btnAddModerators is found but ivBack is not, the break leaves id equal to
      // R.id.ivBack and the message names ivBack.
      id = R.id.btnAddModerators;
      // ViewBindings.findChildViewById searches below rootView and returns null when no descendant
      // carries the id, and that null triggers the break.
      CustomMaterialButton btnAddModerators = ViewBindings.findChildViewById(rootView, id);
      if (btnAddModerators == null) {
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

      id = R.id.rlNoMembers;
      RelativeLayout rlNoMembers = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMembers == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.rvSearchMembers;
      RecyclerView rvSearchMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchMembers == null) {
        break missingId;
      }

      id = R.id.searchView;
      CustomEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvCommunityMembers;
      CustomTextView tvCommunityMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityMembers == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      CustomTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityAddModeratorsBinding((RelativeLayout) rootView, btnAddModerators, ivBack,
          llCancel, llNoResult, rlNoMembers, rvMembers, rvSearchMembers, searchView,
          tvCommunityMembers, tvHeader, tvNoResult);
    }
    // getResourceName turns the integer id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
