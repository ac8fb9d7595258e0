/*
 * Holds typed references to the views of the alert_more_options_loop_details layout, so callers
 * reach its rows, text labels and plain views without repeated lookups. A caller either inflates
 * the layout through one of the inflate overloads, both of which end in bind, or passes an already
 * inflated root straight to bind. bind looks up each of the twenty-two required children by
 * resource ID in a fixed order. Only when all of them are found does it build the binding, with
 * the root cast to CustomLinearLayout. Otherwise the first ID that cannot be found stops the
 * search and is named in a NullPointerException.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * Every field is final and set once in the constructor, so a binding reflects only the view tree
 * it was bound to and must be rebuilt if that tree is inflated again.
 */
public final class AlertMoreOptionsLoopDetailsBinding implements ViewBinding {
  /**
   * This is the top-level view itself; bind casts the view it receives to CustomLinearLayout, so a
   * layout whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomCardView cardCancel;

  @NonNull
  public final CustomLinearLayout llAskQuestion;

  @NonNull
  public final CustomLinearLayout llEditDetails;

  @NonNull
  public final CustomLinearLayout llEmbed;

  @NonNull
  public final CustomLinearLayout llNegativeAction1;

  @NonNull
  public final CustomLinearLayout llNegativeAction2;

  @NonNull
  public final CustomLinearLayout llPinUnpin;

  @NonNull
  public final CustomLinearLayout llRequestToJoin;

  @NonNull
  public final CustomLinearLayout llScheduleAIPosts;

  @NonNull
  public final CustomLinearLayout llShare;

  @NonNull
  public final CustomTextView tvEditDetails;

  @NonNull
  public final CustomTextView tvNegativeAction1;

  @NonNull
  public final CustomTextView tvNegativeAction2;

  @NonNull
  public final CustomTextView tvPinUnpin;

  @NonNull
  public final CustomTextView txtCancel1;

  /**
   * The view* fields are typed as plain View, so without a cast callers get only base View
   * operations on them, such as visibility or click listeners.
   */
  @NonNull
  public final View viewAskQuestion;

  @NonNull
  public final View viewEditDetails;

  @NonNull
  public final View viewLineEmbed;

  @NonNull
  public final View viewNegativeAction1;

  @NonNull
  public final View viewNegativeAction2;

  @NonNull
  public final View viewPin;

  @NonNull
  public final View viewRequestToJoin;

  /**
   * Stores the given views without checking them; bind is the path that makes sure each argument
   * was found under the same root, so calling this directly leaves that consistency to the caller.
   */
  public AlertMoreOptionsLoopDetailsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomCardView cardCancel, @NonNull CustomLinearLayout llAskQuestion,
      @NonNull CustomLinearLayout llEditDetails, @NonNull CustomLinearLayout llEmbed,
      @NonNull CustomLinearLayout llNegativeAction1, @NonNull CustomLinearLayout llNegativeAction2,
      @NonNull CustomLinearLayout llPinUnpin, @NonNull CustomLinearLayout llRequestToJoin,
      @NonNull CustomLinearLayout llScheduleAIPosts, @NonNull CustomLinearLayout llShare,
      @NonNull CustomTextView tvEditDetails, @NonNull CustomTextView tvNegativeAction1,
      @NonNull CustomTextView tvNegativeAction2, @NonNull CustomTextView tvPinUnpin,
      @NonNull CustomTextView txtCancel1, @NonNull View viewAskQuestion,
      @NonNull View viewEditDetails, @NonNull View viewLineEmbed, @NonNull View viewNegativeAction1,
      @NonNull View viewNegativeAction2, @NonNull View viewPin, @NonNull View viewRequestToJoin) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.llAskQuestion = llAskQuestion;
    this.llEditDetails = llEditDetails;
    this.llEmbed = llEmbed;
    this.llNegativeAction1 = llNegativeAction1;
    this.llNegativeAction2 = llNegativeAction2;
    this.llPinUnpin = llPinUnpin;
    this.llRequestToJoin = llRequestToJoin;
    this.llScheduleAIPosts = llScheduleAIPosts;
    this.llShare = llShare;
    this.tvEditDetails = tvEditDetails;
    this.tvNegativeAction1 = tvNegativeAction1;
    this.tvNegativeAction2 = tvNegativeAction2;
    this.tvPinUnpin = tvPinUnpin;
    this.txtCancel1 = txtCancel1;
    this.viewAskQuestion = viewAskQuestion;
    this.viewEditDetails = viewEditDetails;
    this.viewLineEmbed = viewLineEmbed;
    this.viewNegativeAction1 = viewNegativeAction1;
    this.viewNegativeAction2 = viewNegativeAction2;
    this.viewPin = viewPin;
    this.viewRequestToJoin = viewRequestToJoin;
  }

  /**
   * Returns the same root bind received, with the narrower CustomLinearLayout type in place of
   * View, so callers need no cast.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the layout's root are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static AlertMoreOptionsLoopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMoreOptionsLoopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is this layout's own view and not
    // the parent; the parent is used only to build the root's layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.alert_more_options_loop_details, parent, false);
    // parent is marked @Nullable but is dereferenced when attachToParent is true, so a caller
    // asking to attach must pass a parent or get a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMoreOptionsLoopDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID that
    // failed and can be named in the exception.
    int id;
    // Each step records the ID, searches the root's subtree and leaves the block at the first
    // null, so later IDs are never searched. For example, if llEmbed is absent, the three lookups
    // before it succeed, the break leaves id as R.id.llEmbed, and the exception names that
    // resource.
    missingId: {
      id = R.id.cardCancel;
      // findChildViewById searches the descendants of rootView; the result is cast to the declared
      // type, so a view of the wrong class carrying this ID fails with a ClassCastException rather
      // than the missing-view message.
      CustomCardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.llAskQuestion;
      CustomLinearLayout llAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llAskQuestion == null) {
        break missingId;
      }

      id = R.id.llEditDetails;
      CustomLinearLayout llEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (llEditDetails == null) {
        break missingId;
      }

      id = R.id.llEmbed;
      CustomLinearLayout llEmbed = ViewBindings.findChildViewById(rootView, id);
      if (llEmbed == null) {
        break missingId;
      }

      id = R.id.llNegativeAction1;
      CustomLinearLayout llNegativeAction1 = ViewBindings.findChildViewById(rootView, id);
      if (llNegativeAction1 == null) {
        break missingId;
      }

      id = R.id.llNegativeAction2;
      CustomLinearLayout llNegativeAction2 = ViewBindings.findChildViewById(rootView, id);
      if (llNegativeAction2 == null) {
        break missingId;
      }

      id = R.id.llPinUnpin;
      CustomLinearLayout llPinUnpin = ViewBindings.findChildViewById(rootView, id);
      if (llPinUnpin == null) {
        break missingId;
      }

      id = R.id.llRequestToJoin;
      CustomLinearLayout llRequestToJoin = ViewBindings.findChildViewById(rootView, id);
      if (llRequestToJoin == null) {
        break missingId;
      }

      id = R.id.llScheduleAIPosts;
      CustomLinearLayout llScheduleAIPosts = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleAIPosts == null) {
        break missingId;
      }

      id = R.id.llShare;
      CustomLinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvEditDetails;
      CustomTextView tvEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDetails == null) {
        break missingId;
      }

      id = R.id.tvNegativeAction1;
      CustomTextView tvNegativeAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeAction1 == null) {
        break missingId;
      }

      id = R.id.tvNegativeAction2;
      CustomTextView tvNegativeAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeAction2 == null) {
        break missingId;
      }

      id = R.id.tvPinUnpin;
      CustomTextView tvPinUnpin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinUnpin == null) {
        break missingId;
      }

      id = R.id.txtCancel1;
      CustomTextView txtCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel1 == null) {
        break missingId;
      }

      id = R.id.viewAskQuestion;
      View viewAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewAskQuestion == null) {
        break missingId;
      }

      id = R.id.viewEditDetails;
      View viewEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewEditDetails == null) {
        break missingId;
      }

      id = R.id.viewLineEmbed;
      View viewLineEmbed = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEmbed == null) {
        break missingId;
      }

      id = R.id.viewNegativeAction1;
      View viewNegativeAction1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNegativeAction1 == null) {
        break missingId;
      }

      id = R.id.viewNegativeAction2;
      View viewNegativeAction2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNegativeAction2 == null) {
        break missingId;
      }

      id = R.id.viewPin;
      View viewPin = ViewBindings.findChildViewById(rootView, id);
      if (viewPin == null) {
        break missingId;
      }

      id = R.id.viewRequestToJoin;
      View viewRequestToJoin = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestToJoin == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the root is never looked up,
      // it is the argument itself cast to CustomLinearLayout.
      return new AlertMoreOptionsLoopDetailsBinding((CustomLinearLayout) rootView, cardCancel,
          llAskQuestion, llEditDetails, llEmbed, llNegativeAction1, llNegativeAction2, llPinUnpin,
          llRequestToJoin, llScheduleAIPosts, llShare, tvEditDetails, tvNegativeAction1,
          tvNegativeAction2, tvPinUnpin, txtCancel1, viewAskQuestion, viewEditDetails, viewLineEmbed,
          viewNegativeAction1, viewNegativeAction2, viewPin, viewRequestToJoin);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // and throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
