/*
 * Builds a typed handle on the community_guidelines_list_item layout, whose root is a
 * CustomLinearLayout holding four child views. Both inflate overloads create the layout without
 * attaching it through the inflater, optionally add it to the parent, and then pass it to bind.
 * bind looks up each child by id, in a fixed order, and passes them to the constructor. A missing
 * child stops the lookup and causes a NullPointerException that names the first absent id.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class CommunityGuidelinesListItemBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView guidelineDescr;

  @NonNull
  public final CustomImageView guidelineExpandArrow;

  @NonNull
  public final CustomTextView guidelineSrNo;

  @NonNull
  public final CustomTextView guidelineTitle;

  /**
   * The constructor does no checks of its own and relies on bind to pass only non-null views found
   * under one root.
   */
  public CommunityGuidelinesListItemBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView guidelineDescr, @NonNull CustomImageView guidelineExpandArrow,
      @NonNull CustomTextView guidelineSrNo, @NonNull CustomTextView guidelineTitle) {
    this.rootView = rootView;
    this.guidelineDescr = guidelineDescr;
    this.guidelineExpandArrow = guidelineExpandArrow;
    this.guidelineSrNo = guidelineSrNo;
    this.guidelineTitle = guidelineTitle;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    // This is the same object that was inflated or passed to bind, so adding it to a container
    // shows every view held in the fields.
    return rootView;
  }

  @NonNull
  public static CommunityGuidelinesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent LayoutParams here; use the three-argument overload when the parent
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityGuidelinesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater because inflate with attach set to true returns the
    // parent, not the layout root that bind must receive.
    View root = inflater.inflate(R.layout.community_guidelines_list_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityGuidelinesListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run in field order. A layout that lacks both guideline_descr and
      // guideline_title is reported as missing guideline_descr.
      id = R.id.guideline_descr;
      CustomTextView guidelineDescr = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDescr == null) {
        break missingId;
      }

      id = R.id.guideline_expand_arrow;
      CustomImageView guidelineExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (guidelineExpandArrow == null) {
        break missingId;
      }

      id = R.id.guideline_sr_no;
      CustomTextView guidelineSrNo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSrNo == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      CustomTextView guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a CustomLinearLayout; any other root ends with a
      // ClassCastException.
      return new CommunityGuidelinesListItemBinding((CustomLinearLayout) rootView, guidelineDescr,
          guidelineExpandArrow, guidelineSrNo, guidelineTitle);
    }
    // Reached only through a break, and each break comes after id is set, so id always holds the
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
