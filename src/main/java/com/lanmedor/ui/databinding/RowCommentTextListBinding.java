/*
 * Binds the text comment row, a RelativeLayout root that holds the shared comment header, a spark
 * container, a spark view and two text views. bind first resolves the included header and builds a
 * RowCommentHeaderBinding from it. It then finds the remaining children and hands everything to
 * the constructor. rlMain is taken from the root itself, so it and rootView are always the same
 * object.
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

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.core.ui.customview.SparkView;
import com.lanmedor.ui.R;

public final class RowCommentTextListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RowCommentHeaderBinding layoutCommentHeader;

  @NonNull
  public final CustomLinearLayout llSpark;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final SparkView sparkView;

  @NonNull
  public final CustomTextView tvSparks;

  @NonNull
  public final CustomTextView tvTextComment;

  public RowCommentTextListBinding(@NonNull RelativeLayout rootView,
      @NonNull RowCommentHeaderBinding layoutCommentHeader,
      @NonNull CustomLinearLayout llSpark, @NonNull RelativeLayout rlMain,
      @NonNull SparkView sparkView, @NonNull CustomTextView tvSparks,
      @NonNull CustomTextView tvTextComment) {
    this.rootView = rootView;
    this.layoutCommentHeader = layoutCommentHeader;
    this.llSpark = llSpark;
    this.rlMain = rlMain;
    this.sparkView = sparkView;
    this.tvSparks = tvSparks;
    this.tvTextComment = tvTextComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root. Attaching
    // stays under the flag below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.row_comment_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentTextListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The header is resolved first, so a missing header container is reported before any other
      // missing child.
      id = R.id.layoutCommentHeader;
      View layoutCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentHeader == null) {
        break missingId;
      }
      // If the header's own children are incomplete, the nested bind throws with a header child's
      // name, and the checks below never run.
      RowCommentHeaderBinding binding_layoutCommentHeader = RowCommentHeaderBinding.bind(layoutCommentHeader);

      id = R.id.llSpark;
      CustomLinearLayout llSpark = ViewBindings.findChildViewById(rootView, id);
      if (llSpark == null) {
        break missingId;
      }

      // No lookup is needed here because rlMain is the root. A root that is not a RelativeLayout
      // throws ClassCastException before sparkView is checked.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.sparkView;
      SparkView sparkView = ViewBindings.findChildViewById(rootView, id);
      if (sparkView == null) {
        break missingId;
      }

      id = R.id.tvSparks;
      CustomTextView tvSparks = ViewBindings.findChildViewById(rootView, id);
      if (tvSparks == null) {
        break missingId;
      }

      id = R.id.tvTextComment;
      CustomTextView tvTextComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTextComment == null) {
        break missingId;
      }

      // The header is stored as its binding, so header views are reached as
      // layoutCommentHeader.tvUserName and so on, not as fields of this class.
      return new RowCommentTextListBinding((RelativeLayout) rootView, binding_layoutCommentHeader,
          llSpark, rlMain, sparkView, tvSparks, tvTextComment);
    }
    // Only a break in this method arrives here. A header failure has already thrown from the
    // nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
