/*
 * Holds typed references to the 17 required views of the activity_edit_round_table layout. The
 * no-parent inflate passes to the three-argument inflate, which inflates the layout and hands its
 * root to bind. bind looks up each child by id in a fixed order, then either passes all of them to
 * the constructor or throws, naming the first id it could not find. The fields are final and set
 * once, so an instance only mirrors one inflated view tree.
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

import com.lanmedor.core.ui.customview.CustomEditTextWithError;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityEditRoundTableBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * The field name drops the underscore that the layout id has: bind finds this view with
   * R.id.c_etRTDesc. Renaming the id in the layout therefore means changing that lookup, not this
   * field.
   */
  @NonNull
  public final CustomEditTextWithError cEtRTDesc;

  /**
   * This field is looked up in bind as R.id.c_etRTName.
   */
  @NonNull
  public final CustomEditTextWithError cEtRTName;

  @NonNull
  public final CustomImageView imgClose;

  @NonNull
  public final CustomImageView ivArrowWhoCanPostInLoop;

  @NonNull
  public final CustomImageView ivArrowWhoCanSeeLoop;

  @NonNull
  public final CustomImageView ivWhoCanPostInLoop;

  @NonNull
  public final CustomImageView ivWhoCanSeeLoop;

  @NonNull
  public final CustomLinearLayout llHashtags;

  @NonNull
  public final CustomLinearLayout llSaveRT;

  @NonNull
  public final CustomLinearLayout llWhoCanPostInLoop;

  @NonNull
  public final CustomLinearLayout llWhoCanSeeLoop;

  @NonNull
  public final RecyclerView rvHashTags;

  @NonNull
  public final CustomTextView tvActionPostTitle;

  @NonNull
  public final CustomTextView tvActionSeeTitle;

  @NonNull
  public final CustomTextView tvActionTypePostTitle;

  @NonNull
  public final CustomTextView tvActionTypeSeeTitle;

  @NonNull
  public final CustomTextView tvSaveRT;

  /**
   * Five CustomImageView, four CustomLinearLayout and five CustomTextView parameters sit side by
   * side. Their order must match bind's call exactly, because a swap within a type still compiles
   * but binds the wrong view.
   */
  public ActivityEditRoundTableBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomEditTextWithError cEtRTDesc, @NonNull CustomEditTextWithError cEtRTName,
      @NonNull CustomImageView imgClose, @NonNull CustomImageView ivArrowWhoCanPostInLoop,
      @NonNull CustomImageView ivArrowWhoCanSeeLoop, @NonNull CustomImageView ivWhoCanPostInLoop,
      @NonNull CustomImageView ivWhoCanSeeLoop, @NonNull CustomLinearLayout llHashtags,
      @NonNull CustomLinearLayout llSaveRT, @NonNull CustomLinearLayout llWhoCanPostInLoop,
      @NonNull CustomLinearLayout llWhoCanSeeLoop, @NonNull RecyclerView rvHashTags,
      @NonNull CustomTextView tvActionPostTitle, @NonNull CustomTextView tvActionSeeTitle,
      @NonNull CustomTextView tvActionTypePostTitle, @NonNull CustomTextView tvActionTypeSeeTitle,
      @NonNull CustomTextView tvSaveRT) {
    this.rootView = rootView;
    this.cEtRTDesc = cEtRTDesc;
    this.cEtRTName = cEtRTName;
    this.imgClose = imgClose;
    this.ivArrowWhoCanPostInLoop = ivArrowWhoCanPostInLoop;
    this.ivArrowWhoCanSeeLoop = ivArrowWhoCanSeeLoop;
    this.ivWhoCanPostInLoop = ivWhoCanPostInLoop;
    this.ivWhoCanSeeLoop = ivWhoCanSeeLoop;
    this.llHashtags = llHashtags;
    this.llSaveRT = llSaveRT;
    this.llWhoCanPostInLoop = llWhoCanPostInLoop;
    this.llWhoCanSeeLoop = llWhoCanSeeLoop;
    this.rvHashTags = rvHashTags;
    this.tvActionPostTitle = tvActionPostTitle;
    this.tvActionSeeTitle = tvActionSeeTitle;
    this.tvActionTypePostTitle = tvActionTypePostTitle;
    this.tvActionTypeSeeTitle = tvActionTypeSeeTitle;
    this.tvSaveRT = tvSaveRT;
  }

  /**
   * This narrows ViewBinding's View return type to CustomLinearLayout, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for inflating with no parent and no attaching, so the root's layout
   * parameters from the XML have no parent to be generated against.
   */
  @NonNull
  public static ActivityEditRoundTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRoundTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always inflates with attachToRoot false, so a non-null parent only supplies layout
    // parameters. Attaching is done below so that bind receives the layout's own root, not the
    // parent LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_edit_round_table, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view tree that is already inflated and holds every id below. Example: with
   * both edit texts present but imgClose missing, id ends as R.id.imgClose, the 14 later lookups
   * never run, and the exception names imgClose.
   */
  @NonNull
  public static ActivityEditRoundTableBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The first two ids use the underscored layout names, unlike their local variables. A
      // message for these views shows the layout name, such as one ending in id/c_etRTDesc.
      id = R.id.c_etRTDesc;
      CustomEditTextWithError cEtRTDesc = ViewBindings.findChildViewById(rootView, id);
      if (cEtRTDesc == null) {
        break missingId;
      }

      id = R.id.c_etRTName;
      CustomEditTextWithError cEtRTName = ViewBindings.findChildViewById(rootView, id);
      if (cEtRTName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      CustomImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivArrowWhoCanPostInLoop;
      CustomImageView ivArrowWhoCanPostInLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWhoCanPostInLoop == null) {
        break missingId;
      }

      id = R.id.ivArrowWhoCanSeeLoop;
      CustomImageView ivArrowWhoCanSeeLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWhoCanSeeLoop == null) {
        break missingId;
      }

      id = R.id.ivWhoCanPostInLoop;
      CustomImageView ivWhoCanPostInLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivWhoCanPostInLoop == null) {
        break missingId;
      }

      id = R.id.ivWhoCanSeeLoop;
      CustomImageView ivWhoCanSeeLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivWhoCanSeeLoop == null) {
        break missingId;
      }

      id = R.id.llHashtags;
      CustomLinearLayout llHashtags = ViewBindings.findChildViewById(rootView, id);
      if (llHashtags == null) {
        break missingId;
      }

      id = R.id.llSaveRT;
      CustomLinearLayout llSaveRT = ViewBindings.findChildViewById(rootView, id);
      if (llSaveRT == null) {
        break missingId;
      }

      id = R.id.llWhoCanPostInLoop;
      CustomLinearLayout llWhoCanPostInLoop = ViewBindings.findChildViewById(rootView, id);
      if (llWhoCanPostInLoop == null) {
        break missingId;
      }

      id = R.id.llWhoCanSeeLoop;
      CustomLinearLayout llWhoCanSeeLoop = ViewBindings.findChildViewById(rootView, id);
      if (llWhoCanSeeLoop == null) {
        break missingId;
      }

      id = R.id.rvHashTags;
      RecyclerView rvHashTags = ViewBindings.findChildViewById(rootView, id);
      if (rvHashTags == null) {
        break missingId;
      }

      id = R.id.tvActionPostTitle;
      CustomTextView tvActionPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPostTitle == null) {
        break missingId;
      }

      id = R.id.tvActionSeeTitle;
      CustomTextView tvActionSeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSeeTitle == null) {
        break missingId;
      }

      id = R.id.tvActionTypePostTitle;
      CustomTextView tvActionTypePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTypePostTitle == null) {
        break missingId;
      }

      id = R.id.tvActionTypeSeeTitle;
      CustomTextView tvActionTypeSeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTypeSeeTitle == null) {
        break missingId;
      }

      id = R.id.tvSaveRT;
      CustomTextView tvSaveRT = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRT == null) {
        break missingId;
      }

      // This line is reached only after all 17 lookups succeed. The root is cast to
      // CustomLinearLayout only here, so a layout with a different root class fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityEditRoundTableBinding((CustomLinearLayout) rootView, cEtRTDesc, cEtRTName,
          imgClose, ivArrowWhoCanPostInLoop, ivArrowWhoCanSeeLoop, ivWhoCanPostInLoop,
          ivWhoCanSeeLoop, llHashtags, llSaveRT, llWhoCanPostInLoop, llWhoCanSeeLoop, rvHashTags,
          tvActionPostTitle, tvActionSeeTitle, tvActionTypePostTitle, tvActionTypeSeeTitle,
          tvSaveRT);
    }
    // getResourceName gives a name of the form package:id/entry. It throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, at bind time, instead of leaving a null in a field declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
