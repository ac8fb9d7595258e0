/*
 * Builds a typed handle on the dialog_common_new layout, a linear root that holds a button, a
 * message text and a title text. inflate creates the root and optionally adds it to a parent, then
 * passes it to bind. bind looks up the three children in the order btnOkay, dialog_message,
 * dialog_title. The first one that is absent ends the process with a NullPointerException naming
 * its id.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class DialogCommonNewBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnOkay;

  @NonNull
  public final CustomTextView dialogMessage;

  @NonNull
  public final CustomTextView dialogTitle;

  /**
   * The constructor does no lookups or checks; bind passes only views it has found under this
   * root.
   */
  public DialogCommonNewBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnOkay, @NonNull CustomTextView dialogMessage,
      @NonNull CustomTextView dialogTitle) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes produce no LayoutParams
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because attaching would make it return the parent, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.dialog_common_new, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The reported id follows this order. A layout that lacks both dialog_message and
      // dialog_title is reported as missing dialog_message.
      id = R.id.btnOkay;
      CustomMaterialButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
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

      // The cast needs a CustomLinearLayout root; any other type throws a ClassCastException after
      // the lookups succeed.
      return new DialogCommonNewBinding((CustomLinearLayout) rootView, btnOkay, dialogMessage,
          dialogTitle);
    }
    // Each break comes right after id is set, so the resource name fetched here always matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
