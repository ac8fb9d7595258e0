/*
 * Gives typed access to the views of the alert_more_options_user layout: a card, a linear layout,
 * three text views and two plain views. Both inflate overloads route through bind, which finds
 * each of the seven required children by ID. It builds the binding only when none is missing, and
 * otherwise throws a NullPointerException naming the first absent ID.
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

public final class AlertMoreOptionsUserBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomCardView cardCancel;

  @NonNull
  public final CustomLinearLayout llBlockUser;

  @NonNull
  public final CustomTextView tvDeleteComment;

  @NonNull
  public final CustomTextView tvReportUser;

  @NonNull
  public final CustomTextView tvShareThisProfile;

  @NonNull
  public final View viewBlockUser;

  @NonNull
  public final View viewShareProfile;

  public AlertMoreOptionsUserBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomCardView cardCancel, @NonNull CustomLinearLayout llBlockUser,
      @NonNull CustomTextView tvDeleteComment, @NonNull CustomTextView tvReportUser,
      @NonNull CustomTextView tvShareThisProfile, @NonNull View viewBlockUser,
      @NonNull View viewShareProfile) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.llBlockUser = llBlockUser;
    this.tvDeleteComment = tvDeleteComment;
    this.tvReportUser = tvReportUser;
    this.tvShareThisProfile = tvShareThisProfile;
    this.viewBlockUser = viewBlockUser;
    this.viewShareProfile = viewShareProfile;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMoreOptionsUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMoreOptionsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters, so the returned root
    // is always this layout's own view.
    View root = inflater.inflate(R.layout.alert_more_options_user, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMoreOptionsUserBinding bind(@NonNull View rootView) {
    // Declared before the block so it still holds the failing ID after a break.
    int id;
    // Lookups run in declaration order and stop at the first miss. With tvReportUser missing, for
    // example, cardCancel, llBlockUser and tvDeleteComment are found, and the break leaves id as
    // R.id.tvReportUser.
    missingId: {
      id = R.id.cardCancel;
      CustomCardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.llBlockUser;
      CustomLinearLayout llBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (llBlockUser == null) {
        break missingId;
      }

      id = R.id.tvDeleteComment;
      CustomTextView tvDeleteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteComment == null) {
        break missingId;
      }

      id = R.id.tvReportUser;
      CustomTextView tvReportUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReportUser == null) {
        break missingId;
      }

      id = R.id.tvShareThisProfile;
      CustomTextView tvShareThisProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvShareThisProfile == null) {
        break missingId;
      }

      id = R.id.viewBlockUser;
      View viewBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockUser == null) {
        break missingId;
      }

      id = R.id.viewShareProfile;
      View viewShareProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewShareProfile == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CustomLinearLayout; any other root type fails
      // here even when every child exists.
      return new AlertMoreOptionsUserBinding((CustomLinearLayout) rootView, cardCancel,
          llBlockUser, tvDeleteComment, tvReportUser, tvShareThisProfile, viewBlockUser,
          viewShareProfile);
    }
    // Turns the failing numeric ID back into its resource name so the error points at the layout
    // entry; an ID these resources do not know makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
