/*
 * Binds the children of the include_loop_basic_details layout to typed final fields so callers
 * reach them without their own lookups. The inflate overloads create the tree and hand its root to
 * bind. bind resolves every required child by id, in a fixed order, and builds the instance
 * through the constructor. It fails with a NullPointerException naming the first id it cannot
 * find. The instance keeps only these references. getRoot returns the top CustomLinearLayout,
 * which llBasicDetailsMain also refers to, so code may use either field for the outer container.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class IncludeLoopBasicDetailsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts the view it is given to this type, so a root
   * of another class fails there.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivBell;

  @NonNull
  public final CustomImageView ivPrivacy;

  @NonNull
  public final CustomImageView ivPrivateCommunity;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of looking
   * up a child.
   */
  @NonNull
  public final CustomLinearLayout llBasicDetailsMain;

  @NonNull
  public final CustomLinearLayout llCollaboratorCount;

  @NonNull
  public final DisplayPictureView llCommunityDp;

  @NonNull
  public final CustomMaterialCardView llEditLoop;

  @NonNull
  public final CustomMaterialCardView llJoinAsCollaborator;

  @NonNull
  public final CustomLinearLayout llLoopCommunity;

  @NonNull
  public final CustomLinearLayout llLoopOwner;

  @NonNull
  public final DisplayPictureView llOwnerDp;

  @NonNull
  public final CustomLinearLayout llPostCount;

  @NonNull
  public final CustomLinearLayout llPrivacy;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomMaterialCardView llQnALoop;

  @NonNull
  public final CustomMaterialCardView llShareLoop;

  @NonNull
  public final CustomLinearLayout llSubscribeUnsubscribe;

  /**
   * An animation view from the Lottie library, bound like the others; bind treats it as required,
   * so a layout without it cannot be bound.
   */
  @NonNull
  public final LottieAnimationView lottieBell;

  /**
   * A plain platform TableLayout; because the field type is fixed, the view with this id must be a
   * TableLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TableLayout tableLoopOptions;

  @NonNull
  public final CustomTextView tvCollaborators;

  @NonNull
  public final CustomTextView tvCommunityHandle;

  @NonNull
  public final CustomTextView tvEditGroupBtn;

  @NonNull
  public final CustomTextView tvJoinAsCollaborator;

  @NonNull
  public final CustomTextView tvLoopDesc;

  @NonNull
  public final CustomTextView tvLoopName;

  @NonNull
  public final CustomTextView tvNoOfCollaborators;

  @NonNull
  public final CustomTextView tvNoOfPosts;

  @NonNull
  public final CustomTextView tvOwnerNickname;

  @NonNull
  public final CustomTextView tvPosts;

  @NonNull
  public final CustomTextView tvPrivacy;

  /**
   * Stores each reference as given, with no checks; the NonNull annotations are not enforced at
   * run time. Callers other than bind must pass views in the same parameter order, since many
   * share the CustomTextView type and a swapped pair would compile.
   */
  public IncludeLoopBasicDetailsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivBell, @NonNull CustomImageView ivPrivacy,
      @NonNull CustomImageView ivPrivateCommunity, @NonNull CustomLinearLayout llBasicDetailsMain,
      @NonNull CustomLinearLayout llCollaboratorCount, @NonNull DisplayPictureView llCommunityDp,
      @NonNull CustomMaterialCardView llEditLoop,
      @NonNull CustomMaterialCardView llJoinAsCollaborator,
      @NonNull CustomLinearLayout llLoopCommunity, @NonNull CustomLinearLayout llLoopOwner,
      @NonNull DisplayPictureView llOwnerDp, @NonNull CustomLinearLayout llPostCount,
      @NonNull CustomLinearLayout llPrivacy, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomMaterialCardView llQnALoop, @NonNull CustomMaterialCardView llShareLoop,
      @NonNull CustomLinearLayout llSubscribeUnsubscribe, @NonNull LottieAnimationView lottieBell,
      @NonNull TableLayout tableLoopOptions, @NonNull CustomTextView tvCollaborators,
      @NonNull CustomTextView tvCommunityHandle, @NonNull CustomTextView tvEditGroupBtn,
      @NonNull CustomTextView tvJoinAsCollaborator, @NonNull CustomTextView tvLoopDesc,
      @NonNull CustomTextView tvLoopName, @NonNull CustomTextView tvNoOfCollaborators,
      @NonNull CustomTextView tvNoOfPosts, @NonNull CustomTextView tvOwnerNickname,
      @NonNull CustomTextView tvPosts, @NonNull CustomTextView tvPrivacy) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.ivPrivacy = ivPrivacy;
    this.ivPrivateCommunity = ivPrivateCommunity;
    this.llBasicDetailsMain = llBasicDetailsMain;
    this.llCollaboratorCount = llCollaboratorCount;
    this.llCommunityDp = llCommunityDp;
    this.llEditLoop = llEditLoop;
    this.llJoinAsCollaborator = llJoinAsCollaborator;
    this.llLoopCommunity = llLoopCommunity;
    this.llLoopOwner = llLoopOwner;
    this.llOwnerDp = llOwnerDp;
    this.llPostCount = llPostCount;
    this.llPrivacy = llPrivacy;
    this.llProfileBadge = llProfileBadge;
    this.llQnALoop = llQnALoop;
    this.llShareLoop = llShareLoop;
    this.llSubscribeUnsubscribe = llSubscribeUnsubscribe;
    this.lottieBell = lottieBell;
    this.tableLoopOptions = tableLoopOptions;
    this.tvCollaborators = tvCollaborators;
    this.tvCommunityHandle = tvCommunityHandle;
    this.tvEditGroupBtn = tvEditGroupBtn;
    this.tvJoinAsCollaborator = tvJoinAsCollaborator;
    this.tvLoopDesc = tvLoopDesc;
    this.tvLoopName = tvLoopName;
    this.tvNoOfCollaborators = tvNoOfCollaborators;
    this.tvNoOfPosts = tvNoOfPosts;
    this.tvOwnerNickname = tvOwnerNickname;
    this.tvPosts = tvPosts;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * Returns the stored root itself, so repeated calls give the same view and no new tree is built.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoopBasicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoopBasicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params; the view is added below
    // and only when attachToParent is true, which requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.include_loop_basic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoopBasicDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Every passed check leaves id set to the lookup just done, and the next step overwrites it. A
    // failed check breaks out with id still naming the missing view. For example, if only
    // tvLoopName is absent, the checks before it pass, id holds R.id.tvLoopName, and the views
    // after it are never searched.
    missingId: {
      id = R.id.ivBell;
      // findChildViewById looks among rootView's descendants and returns null when none has the
      // id. Its generic return type means the cast happens at this assignment, so a view of
      // another class with this id throws ClassCastException rather than taking the missing-view
      // path.
      CustomImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      CustomImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivPrivateCommunity;
      CustomImageView ivPrivateCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateCommunity == null) {
        break missingId;
      }

      // No lookup for the root: it is cast directly, and this cast sits between the searches
      // without changing id.
      CustomLinearLayout llBasicDetailsMain = (CustomLinearLayout) rootView;

      id = R.id.llCollaboratorCount;
      CustomLinearLayout llCollaboratorCount = ViewBindings.findChildViewById(rootView, id);
      if (llCollaboratorCount == null) {
        break missingId;
      }

      id = R.id.llCommunityDp;
      DisplayPictureView llCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityDp == null) {
        break missingId;
      }

      id = R.id.llEditLoop;
      CustomMaterialCardView llEditLoop = ViewBindings.findChildViewById(rootView, id);
      if (llEditLoop == null) {
        break missingId;
      }

      id = R.id.llJoinAsCollaborator;
      CustomMaterialCardView llJoinAsCollaborator = ViewBindings.findChildViewById(rootView, id);
      if (llJoinAsCollaborator == null) {
        break missingId;
      }

      id = R.id.llLoopCommunity;
      CustomLinearLayout llLoopCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llLoopCommunity == null) {
        break missingId;
      }

      id = R.id.llLoopOwner;
      CustomLinearLayout llLoopOwner = ViewBindings.findChildViewById(rootView, id);
      if (llLoopOwner == null) {
        break missingId;
      }

      id = R.id.llOwnerDp;
      DisplayPictureView llOwnerDp = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerDp == null) {
        break missingId;
      }

      id = R.id.llPostCount;
      CustomLinearLayout llPostCount = ViewBindings.findChildViewById(rootView, id);
      if (llPostCount == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      CustomLinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.llQnALoop;
      CustomMaterialCardView llQnALoop = ViewBindings.findChildViewById(rootView, id);
      if (llQnALoop == null) {
        break missingId;
      }

      id = R.id.llShareLoop;
      CustomMaterialCardView llShareLoop = ViewBindings.findChildViewById(rootView, id);
      if (llShareLoop == null) {
        break missingId;
      }

      id = R.id.llSubscribeUnsubscribe;
      CustomLinearLayout llSubscribeUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeUnsubscribe == null) {
        break missingId;
      }

      // Required like every other child here; a layout variant that drops the bell animation would
      // make bind fail at this point.
      id = R.id.lottieBell;
      LottieAnimationView lottieBell = ViewBindings.findChildViewById(rootView, id);
      if (lottieBell == null) {
        break missingId;
      }

      // Searched like the custom views; only the declared type differs, so the rules from the
      // earlier lookups apply unchanged.
      id = R.id.tableLoopOptions;
      TableLayout tableLoopOptions = ViewBindings.findChildViewById(rootView, id);
      if (tableLoopOptions == null) {
        break missingId;
      }

      id = R.id.tvCollaborators;
      CustomTextView tvCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (tvCollaborators == null) {
        break missingId;
      }

      id = R.id.tvCommunityHandle;
      CustomTextView tvCommunityHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityHandle == null) {
        break missingId;
      }

      id = R.id.tvEditGroupBtn;
      CustomTextView tvEditGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGroupBtn == null) {
        break missingId;
      }

      id = R.id.tvJoinAsCollaborator;
      CustomTextView tvJoinAsCollaborator = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinAsCollaborator == null) {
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

      id = R.id.tvOwnerNickname;
      CustomTextView tvOwnerNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerNickname == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      CustomTextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all the searches found a view, so every argument is non-null. The
      // arguments follow the constructor's parameter order. The root is passed twice: once cast as
      // rootView and once as llBasicDetailsMain.
      return new IncludeLoopBasicDetailsBinding((CustomLinearLayout) rootView, ivBell, ivPrivacy,
          ivPrivateCommunity, llBasicDetailsMain, llCollaboratorCount, llCommunityDp, llEditLoop,
          llJoinAsCollaborator, llLoopCommunity, llLoopOwner, llOwnerDp, llPostCount, llPrivacy,
          llProfileBadge, llQnALoop, llShareLoop, llSubscribeUnsubscribe, lottieBell,
          tableLoopOptions, tvCollaborators, tvCommunityHandle, tvEditGroupBtn,
          tvJoinAsCollaborator, tvLoopDesc, tvLoopName, tvNoOfCollaborators, tvNoOfPosts,
          tvOwnerNickname, tvPosts, tvPrivacy);
    }
    // getResourceName maps the failing id to its full resource name, such as one ending in
    // id/tvPrivacy when that view is absent. The resulting message therefore names the layout
    // child that the inflated tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
