/*
 * Builds a typed handle on the dialog_consent layout, a linear root holding a checkbox, three text
 * views used as buttons, a message, a title and a plain spacer view. inflate creates the root and
 * optionally adds it to a parent, then passes it to bind. bind looks up the seven children one by
 * one, in field order. The first one that is missing stops the process with a NullPointerException
 * naming its id, so callers get either every view or an exception.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCheckBox;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class DialogConsentBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomCheckBox chk;

  @NonNull
  public final CustomTextView dialogBtnCancel;

  @NonNull
  public final CustomTextView dialogBtnNext;

  @NonNull
  public final CustomTextView dialogBtnYes;

  @NonNull
  public final CustomTextView dialogMessage;

  @NonNull
  public final CustomTextView dialogTitle;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View emptyView;

  /**
   * The constructor stores the eight arguments without checks; bind is the path that ensures every
   * one is non-null.
   */
  public DialogConsentBinding(@NonNull CustomLinearLayout rootView, @NonNull CustomCheckBox chk,
      @NonNull CustomTextView dialogBtnCancel, @NonNull CustomTextView dialogBtnNext,
      @NonNull CustomTextView dialogBtnYes, @NonNull CustomTextView dialogMessage,
      @NonNull CustomTextView dialogTitle, @NonNull View emptyView) {
    this.rootView = rootView;
    this.chk = chk;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnNext = dialogBtnNext;
    this.dialogBtnYes = dialogBtnYes;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes give no LayoutParams at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always used here because the inflater would otherwise return the parent rather than
    // the layout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_consent, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here, before any view is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run from chk to emptyView. If both dialog_btn_next and emptyView are missing,
      // the message names dialog_btn_next.
      id = R.id.chk;
      CustomCheckBox chk = ViewBindings.findChildViewById(rootView, id);
      if (chk == null) {
        break missingId;
      }

      id = R.id.dialog_btn_cancel;
      CustomTextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_next;
      CustomTextView dialogBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnNext == null) {
        break missingId;
      }

      id = R.id.dialog_btn_yes;
      CustomTextView dialogBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnYes == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      CustomTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      CustomTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Any view type satisfies this lookup, so only the absence of emptyView can fail here.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a CustomLinearLayout; any other type throws a ClassCastException even
      // after all seven children were found.
      return new DialogConsentBinding((CustomLinearLayout) rootView, chk, dialogBtnCancel,
          dialogBtnNext, dialogBtnYes, dialogMessage, dialogTitle, emptyView);
    }
    // id was set just before the failing check, so the resource name read here names the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
