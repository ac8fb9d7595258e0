/*
 * Gives typed access to the views of the bottom_sheet_loop_drawer layout, so callers read fields
 * instead of looking views up by id. There are two ways in: inflate builds the layout and passes
 * its root to bind, or a caller runs bind directly on a view that is already inflated. bind then
 * finds every required child by id, and either builds the binding or throws. All fields are final
 * and set once in the constructor, so a binding always points at the one view tree it was built
 * from.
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

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class BottomSheetLoopDrawerBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which getRoot hands back.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this slot rather
   * than looking up a child. Any change made through one of the two fields shows in the other.
   */
  @NonNull
  public final CustomLinearLayout bottomSheet;

  @NonNull
  public final CustomLinearLayout llClose;

  @NonNull
  public final CustomLinearLayout llCollaboratorCount;

  @NonNull
  public final CustomLinearLayout llLoopInfo;

  @NonNull
  public final CustomLinearLayout llPostCount;

  @NonNull
  public final CustomLinearLayout llShare;

  @NonNull
  public final RecyclerView rvLoopDrawer;

  @NonNull
  public final CustomTextView tvCollaborators;

  @NonNull
  public final CustomTextView tvLoopDesc;

  @NonNull
  public final CustomTextView tvLoopName;

  @NonNull
  public final CustomTextView tvNoOfCollaborators;

  @NonNull
  public final CustomTextView tvNoOfPosts;

  @NonNull
  public final CustomTextView tvPosts;

  /**
   * Stores the given views without checking them. The non-null guarantee comes from bind, which
   * calls this constructor only after every lookup has succeeded.
   */
  public BottomSheetLoopDrawerBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout bottomSheet, @NonNull CustomLinearLayout llClose,
      @NonNull CustomLinearLayout llCollaboratorCount, @NonNull CustomLinearLayout llLoopInfo,
      @NonNull CustomLinearLayout llPostCount, @NonNull CustomLinearLayout llShare,
      @NonNull RecyclerView rvLoopDrawer, @NonNull CustomTextView tvCollaborators,
      @NonNull CustomTextView tvLoopDesc, @NonNull CustomTextView tvLoopName,
      @NonNull CustomTextView tvNoOfCollaborators, @NonNull CustomTextView tvNoOfPosts,
      @NonNull CustomTextView tvPosts) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.llClose = llClose;
    this.llCollaboratorCount = llCollaboratorCount;
    this.llLoopInfo = llLoopInfo;
    this.llPostCount = llPostCount;
    this.llShare = llShare;
    this.rvLoopDrawer = rvLoopDrawer;
    this.tvCollaborators = tvCollaborators;
    this.tvLoopDesc = tvLoopDesc;
    this.tvLoopName = tvLoopName;
    this.tvNoOfCollaborators = tvNoOfCollaborators;
    this.tvNoOfPosts = tvNoOfPosts;
    this.tvPosts = tvPosts;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent, so the root gets no layout params from a container and
   * is not attached. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static BottomSheetLoopDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLoopDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The inflater then uses parent only to
    // build layout params, and it returns the layout's own root rather than the parent, which bind
    // needs. Attaching happens separately, below.
    View root = inflater.inflate(R.layout.bottom_sheet_loop_drawer, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before searching, and the steps run top to bottom. A break
   * therefore leaves id holding the first missing view in this order, and later views are never
   * looked up.
   */
  @NonNull
  public static BottomSheetLoopDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself becomes bottomSheet. If rootView is not a CustomLinearLayout, this cast
      // throws a ClassCastException before any lookup runs.
      CustomLinearLayout bottomSheet = (CustomLinearLayout) rootView;

      id = R.id.llClose;
      // A null result means no view under rootView carries this id. That null sends control
      // straight past the return to the error path.
      CustomLinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llCollaboratorCount;
      CustomLinearLayout llCollaboratorCount = ViewBindings.findChildViewById(rootView, id);
      if (llCollaboratorCount == null) {
        break missingId;
      }

      id = R.id.llLoopInfo;
      CustomLinearLayout llLoopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLoopInfo == null) {
        break missingId;
      }

      id = R.id.llPostCount;
      CustomLinearLayout llPostCount = ViewBindings.findChildViewById(rootView, id);
      if (llPostCount == null) {
        break missingId;
      }

      id = R.id.llShare;
      CustomLinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rvLoopDrawer;
      RecyclerView rvLoopDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rvLoopDrawer == null) {
        break missingId;
      }

      id = R.id.tvCollaborators;
      CustomTextView tvCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (tvCollaborators == null) {
        break missingId;
      }

      id = R.id.tvLoopDesc;
      CustomTextView tvLoopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopDesc == null) {
        break missingId;
      }

      id = R.id.tvLoopName;
      CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopName == null) {
        break missingId;
      }

      id = R.id.tvNoOfCollaborators;
      CustomTextView tvNoOfCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfCollaborators == null) {
        break missingId;
      }

      id = R.id.tvNoOfPosts;
      CustomTextView tvNoOfPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfPosts == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      CustomTextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. rootView is cast again here for the
      // root field, so bottomSheet and rootView share one object.
      return new BottomSheetLoopDrawerBinding((CustomLinearLayout) rootView, bottomSheet, llClose,
          llCollaboratorCount, llLoopInfo, llPostCount, llShare, rvLoopDrawer, tvCollaborators,
          tvLoopDesc, tvLoopName, tvNoOfCollaborators, tvNoOfPosts, tvPosts);
    }
    // Turns the numeric id left by the failed step into its full resource name, in
    // package:type/entry form, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes out to whoever called bind or inflate. Views found before the missing one
    // are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
