/*
 * Binds the include_add_question_custom_view layout to typed final fields, one per required view,
 * with getRoot returning the top RelativeLayout. The inflate overloads build the view tree and
 * pass its root to bind. bind fetches eight descendants by id in a fixed order and casts the root
 * for rlParentQuestionView. It then either constructs the binding or throws a NullPointerException
 * naming the first missing view. Instances do not change after construction.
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

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class IncludeAddQuestionCustomViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomEditText edtAddQuestion;

  @NonNull
  public final CustomImageView ivBottomAngle;

  @NonNull
  public final DisplayPictureView llOwnerDp;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomLinearLayout llQuestionBox;

  @NonNull
  public final CustomLinearLayout llQuestionOwner;

  @NonNull
  public final RelativeLayout rlParentQuestionView;

  @NonNull
  public final CustomTextView tvCharCount;

  @NonNull
  public final CustomTextView tvLoggedInUserName;

  /**
   * Arguments are matched by position, and several share a type (two CustomLinearLayout, two
   * CustomTextView, two RelativeLayout), so swapping a pair still compiles but wires the wrong
   * view; bind passes them in field order.
   */
  public IncludeAddQuestionCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText edtAddQuestion, @NonNull CustomImageView ivBottomAngle,
      @NonNull DisplayPictureView llOwnerDp, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomLinearLayout llQuestionBox, @NonNull CustomLinearLayout llQuestionOwner,
      @NonNull RelativeLayout rlParentQuestionView, @NonNull CustomTextView tvCharCount,
      @NonNull CustomTextView tvLoggedInUserName) {
    this.rootView = rootView;
    this.edtAddQuestion = edtAddQuestion;
    this.ivBottomAngle = ivBottomAngle;
    this.llOwnerDp = llOwnerDp;
    this.llProfileBadge = llProfileBadge;
    this.llQuestionBox = llQuestionBox;
    this.llQuestionOwner = llQuestionOwner;
    this.rlParentQuestionView = rlParentQuestionView;
    this.tvCharCount = tvCharCount;
    this.tvLoggedInUserName = tvLoggedInUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddQuestionCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAddQuestionCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the inflater still builds layout params from
    // parent, yet the returned view is the layout root rather than parent; when attachToParent is
    // true, parent is dereferenced and must be non-null.
    View root = inflater.inflate(R.layout.include_add_question_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAddQuestionCustomViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup returns null the break leaves id
      // naming that view; for example, a missing ivBottomAngle gives a message ending in
      // id/ivBottomAngle, and the views after it are never checked.
      id = R.id.edtAddQuestion;
      CustomEditText edtAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (edtAddQuestion == null) {
        break missingId;
      }

      id = R.id.ivBottomAngle;
      CustomImageView ivBottomAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomAngle == null) {
        break missingId;
      }

      id = R.id.llOwnerDp;
      DisplayPictureView llOwnerDp = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerDp == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.llQuestionBox;
      CustomLinearLayout llQuestionBox = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionBox == null) {
        break missingId;
      }

      id = R.id.llQuestionOwner;
      CustomLinearLayout llQuestionOwner = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionOwner == null) {
        break missingId;
      }

      // The root serves as the parent question view, so it is cast rather than searched for; this
      // cast runs only after the six earlier lookups succeed, and a root of another type throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout rlParentQuestionView = (RelativeLayout) rootView;

      id = R.id.tvCharCount;
      CustomTextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tvLoggedInUserName;
      CustomTextView tvLoggedInUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedInUserName == null) {
        break missingId;
      }

      return new IncludeAddQuestionCustomViewBinding((RelativeLayout) rootView, edtAddQuestion,
          ivBottomAngle, llOwnerDp, llProfileBadge, llQuestionBox, llQuestionOwner,
          rlParentQuestionView, tvCharCount, tvLoggedInUserName);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
