/*
 * Collects the views of the bottom_sheet_transcription_share layout, including three included
 * sub-layouts that are wrapped in their own binding classes. inflate builds the tree and hands it
 * to bind. bind resolves each child in a fixed order, binds each include as soon as its root view
 * is found, and only then constructs this object. The root is exposed only as rootView, and its
 * cast to CustomConstraintLayout happens only at the constructor call.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomConstraintLayout;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class BottomSheetTranscriptionShareBinding implements ViewBinding {
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final CustomCardView cvMain;

  /**
   * The three include-typed fields hold nested binding objects rather than views.
   */
  @NonNull
  public final IncludeTranscriptionTypeCardBinding includeTypeCard;

  @NonNull
  public final IncludeTranscriptionTypeTextBinding includeTypeText;

  @NonNull
  public final IncludeTranscriptionTypeThumbnailBinding includeTypeThumbnail;

  /**
   * llCopyLink, llMessage, llPreviewContainer, llShareOptions and llShareTo use the framework
   * LinearLayout, while llScreenShotView uses CustomLinearLayout; bind's assignments require each
   * found view to match its declared type.
   */
  @NonNull
  public final LinearLayout llCopyLink;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llPreviewContainer;

  @NonNull
  public final CustomLinearLayout llScreenShotView;

  @NonNull
  public final LinearLayout llShareOptions;

  @NonNull
  public final LinearLayout llShareTo;

  @NonNull
  public final ConstraintLayout rlTapForMore;

  @NonNull
  public final CustomTextView tvTapForMore;

  /**
   * viewDivider and viewSpace are held as plain View, so any view class with those IDs satisfies
   * bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSpace;

  public BottomSheetTranscriptionShareBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull CustomCardView cvMain, @NonNull IncludeTranscriptionTypeCardBinding includeTypeCard,
      @NonNull IncludeTranscriptionTypeTextBinding includeTypeText,
      @NonNull IncludeTranscriptionTypeThumbnailBinding includeTypeThumbnail,
      @NonNull LinearLayout llCopyLink, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llPreviewContainer, @NonNull CustomLinearLayout llScreenShotView,
      @NonNull LinearLayout llShareOptions, @NonNull LinearLayout llShareTo,
      @NonNull ConstraintLayout rlTapForMore, @NonNull CustomTextView tvTapForMore,
      @NonNull View viewDivider, @NonNull View viewSpace) {
    // The constructor only stores references and performs no lookup or check, so callers who use
    // it directly must supply views from the same tree themselves.
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.includeTypeCard = includeTypeCard;
    this.includeTypeText = includeTypeText;
    this.includeTypeThumbnail = includeTypeThumbnail;
    this.llCopyLink = llCopyLink;
    this.llMessage = llMessage;
    this.llPreviewContainer = llPreviewContainer;
    this.llScreenShotView = llScreenShotView;
    this.llShareOptions = llShareOptions;
    this.llShareTo = llShareTo;
    this.rlTapForMore = rlTapForMore;
    this.tvTapForMore = tvTapForMore;
    this.viewDivider = viewDivider;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns rootView with its concrete type, narrowing the View return type of the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTranscriptionShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTranscriptionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without attaching; the root is
    // added afterwards only when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_transcription_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTranscriptionShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cvMain;
      CustomCardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.includeTypeCard;
      // The include is found as a plain View and checked for null first, since the nested bind is
      // given a non-null root.
      View includeTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (includeTypeCard == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged, since
      // nothing here catches it.
      IncludeTranscriptionTypeCardBinding binding_includeTypeCard = IncludeTranscriptionTypeCardBinding.bind(includeTypeCard);

      id = R.id.includeTypeText;
      View includeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (includeTypeText == null) {
        break missingId;
      }
      IncludeTranscriptionTypeTextBinding binding_includeTypeText = IncludeTranscriptionTypeTextBinding.bind(includeTypeText);

      id = R.id.includeTypeThumbnail;
      View includeTypeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (includeTypeThumbnail == null) {
        break missingId;
      }
      IncludeTranscriptionTypeThumbnailBinding binding_includeTypeThumbnail = IncludeTranscriptionTypeThumbnailBinding.bind(includeTypeThumbnail);

      id = R.id.llCopyLink;
      LinearLayout llCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (llCopyLink == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llPreviewContainer;
      LinearLayout llPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewContainer == null) {
        break missingId;
      }

      id = R.id.llScreenShotView;
      CustomLinearLayout llScreenShotView = ViewBindings.findChildViewById(rootView, id);
      if (llScreenShotView == null) {
        break missingId;
      }

      id = R.id.llShareOptions;
      LinearLayout llShareOptions = ViewBindings.findChildViewById(rootView, id);
      if (llShareOptions == null) {
        break missingId;
      }

      id = R.id.llShareTo;
      LinearLayout llShareTo = ViewBindings.findChildViewById(rootView, id);
      if (llShareTo == null) {
        break missingId;
      }

      // Declared as the androidx ConstraintLayout, so any view of that class or a subclass
      // satisfies the assignment.
      id = R.id.rlTapForMore;
      ConstraintLayout rlTapForMore = ViewBindings.findChildViewById(rootView, id);
      if (rlTapForMore == null) {
        break missingId;
      }

      id = R.id.tvTapForMore;
      CustomTextView tvTapForMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTapForMore == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root cast is deferred to this point, so a wrong root type is only detected after every
      // lookup has succeeded, as a ClassCastException.
      return new BottomSheetTranscriptionShareBinding((CustomConstraintLayout) rootView, cvMain,
          binding_includeTypeCard, binding_includeTypeText, binding_includeTypeThumbnail, llCopyLink,
          llMessage, llPreviewContainer, llScreenShotView, llShareOptions, llShareTo, rlTapForMore,
          tvTapForMore, viewDivider, viewSpace);
    }
    // id holds the failed lookup; for example, if cvMain and includeTypeCard resolve but
    // includeTypeText is missing, includeTypeCard has already been bound and the message names
    // includeTypeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
