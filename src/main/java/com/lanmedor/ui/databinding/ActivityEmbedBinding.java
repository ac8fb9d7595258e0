/*
 * Holds typed references to the views of the activity_embed layout, whose root is a plain
 * RelativeLayout rather than a custom view. Besides an email field with its card, clear icon, send
 * button and invalid-email label, it binds two close containers, a success page container and a
 * toolbar container. Both inflate methods end in bind. bind returns a binding only when all nine
 * children are found, and otherwise throws a NullPointerException naming the first missing id.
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

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityEmbedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomMaterialButton btnSendEmail;

  @NonNull
  public final CustomMaterialCardView cvEmail;

  @NonNull
  public final CustomEditText etEmbedEmail;

  @NonNull
  public final CustomImageView ivClearText;

  @NonNull
  public final CustomLinearLayout llEmbedClose;

  /**
   * llEmbedClose and llEmbedSuccessClose are separate views, so a listener set on one does not
   * apply to the other.
   */
  @NonNull
  public final CustomLinearLayout llEmbedSuccessClose;

  /**
   * rlSuccessPage is looked up together with the email form views, so a layout lacking it fails
   * bind just as one lacking the email field would.
   */
  @NonNull
  public final RelativeLayout rlSuccessPage;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final CustomTextView tvInvalidEmail;

  /**
   * Stores the ten references as given; bind supplies them only after checking each one.
   */
  public ActivityEmbedBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomMaterialButton btnSendEmail, @NonNull CustomMaterialCardView cvEmail,
      @NonNull CustomEditText etEmbedEmail, @NonNull CustomImageView ivClearText,
      @NonNull CustomLinearLayout llEmbedClose, @NonNull CustomLinearLayout llEmbedSuccessClose,
      @NonNull RelativeLayout rlSuccessPage, @NonNull RelativeLayout rlToolBar,
      @NonNull CustomTextView tvInvalidEmail) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.cvEmail = cvEmail;
    this.etEmbedEmail = etEmbedEmail;
    this.ivClearText = ivClearText;
    this.llEmbedClose = llEmbedClose;
    this.llEmbedSuccessClose = llEmbedSuccessClose;
    this.rlSuccessPage = rlSuccessPage;
    this.rlToolBar = rlToolBar;
    this.tvInvalidEmail = tvInvalidEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root itself. A given parent only
    // shapes that root's layout params until addView below.
    View root = inflater.inflate(R.layout.activity_embed, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing view breaks out to the throw with id still holding that view's id. For example,
    // without ivClearText the message names ivClearText, and the later llEmbedClose check never
    // runs.
    missingId: {
      id = R.id.btnSendEmail;
      CustomMaterialButton btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.cvEmail;
      CustomMaterialCardView cvEmail = ViewBindings.findChildViewById(rootView, id);
      if (cvEmail == null) {
        break missingId;
      }

      id = R.id.etEmbedEmail;
      CustomEditText etEmbedEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmbedEmail == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      CustomImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.llEmbedClose;
      CustomLinearLayout llEmbedClose = ViewBindings.findChildViewById(rootView, id);
      if (llEmbedClose == null) {
        break missingId;
      }

      id = R.id.llEmbedSuccessClose;
      CustomLinearLayout llEmbedSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (llEmbedSuccessClose == null) {
        break missingId;
      }

      id = R.id.rlSuccessPage;
      RelativeLayout rlSuccessPage = ViewBindings.findChildViewById(rootView, id);
      if (rlSuccessPage == null) {
        break missingId;
      }

      id = R.id.rlToolBar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.tvInvalidEmail;
      CustomTextView tvInvalidEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidEmail == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when all children are found.
      return new ActivityEmbedBinding((RelativeLayout) rootView, btnSendEmail, cvEmail,
          etEmbedEmail, ivClearText, llEmbedClose, llEmbedSuccessClose, rlSuccessPage, rlToolBar,
          tvInvalidEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
