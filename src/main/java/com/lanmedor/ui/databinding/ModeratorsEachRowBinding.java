/*
 * Binds one moderator row: the root container, a picture view, a profile badge and three text
 * views for bio, name and nickname. bind treats the root itself as llMain, so rootView and llMain
 * are the same object and no lookup is needed for it. The other five children are found in a fixed
 * order, and the first absent one stops the lookups with an exception naming it. inflate creates
 * the row detached and optionally adds it to a parent before binding.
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

public final class ModeratorsEachRowBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Same instance as rootView when built by bind; it is set from the root rather than found by ID.
   */
  @NonNull
  public final CustomLinearLayout llMain;

  @NonNull
  public final DisplayPictureView llMemberDp;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomTextView tvMemberBio;

  @NonNull
  public final CustomTextView tvMemberName;

  @NonNull
  public final CustomTextView tvMemberNickname;

  /**
   * Called directly, this accepts different objects for rootView and llMain, so the sameness that
   * bind guarantees then does not hold.
   */
  public ModeratorsEachRowBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout llMain, @NonNull DisplayPictureView llMemberDp,
      @NonNull BrandProfileBadgeView llProfileBadge, @NonNull CustomTextView tvMemberBio,
      @NonNull CustomTextView tvMemberName, @NonNull CustomTextView tvMemberNickname) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.llMemberDp = llMemberDp;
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
  public static ModeratorsEachRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorsEachRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached here so bind receives the row root, which it also uses as llMain.
    View root = inflater.inflate(R.layout.moderators_each_row, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorsEachRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the main container.
      CustomLinearLayout llMain = (CustomLinearLayout) rootView;

      // Lookups start after llMain, which cannot be missing since it is the root; if the root has
      // another type, the cast above throws ClassCastException before any lookup and bypasses the
      // missing-ID message.
      id = R.id.llMemberDp;
      DisplayPictureView llMemberDp = ViewBindings.findChildViewById(rootView, id);
      if (llMemberDp == null) {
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

      // Checked last, so it is named in the error only when the other four were all found.
      id = R.id.tvMemberNickname;
      CustomTextView tvMemberNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNickname == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same view already held in llMain.
      return new ModeratorsEachRowBinding((CustomLinearLayout) rootView, llMain, llMemberDp,
          llProfileBadge, tvMemberBio, tvMemberName, tvMemberNickname);
    }
    // id is always assigned before any break, because the first possible break follows the
    // llMemberDp assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
