/*
 * Binds the activity_welcome_loop layout: a button, a CustomLinearLayout section with its text,
 * and the CustomLinearLayout root. inflate builds the tree and passes it to bind. bind resolves
 * three children by id in order and uses the root itself as llWelcomeLoopMain. It either returns a
 * binding or throws naming the first missing id. rootView and llWelcomeLoopMain hold the same
 * object.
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

/**
 * A view binding class with fields for each view with an ID in the
 * activity_welcome_loop.xml file.
 * <p>
 * Instances of this class may be used with {@link ActivityWelcomeLoopBinding#inflate} and
 * {@link ActivityWelcomeLoopBinding#bind}
 */
public final class ActivityWelcomeLoopBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomMaterialButton btnWelcomeLoop;

  @NonNull
  public final CustomLinearLayout flCreateCommunity;

  @NonNull
  public final CustomLinearLayout llWelcomeLoopMain;

  @NonNull
  public final CustomTextView tvCreateCommunity;

  /**
   * Stores the five views as final fields; bind passes the same root object for rootView and for
   * llWelcomeLoopMain.
   */
  public ActivityWelcomeLoopBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomMaterialButton btnWelcomeLoop,
      @NonNull CustomLinearLayout flCreateCommunity,
      @NonNull CustomLinearLayout llWelcomeLoopMain,
      @NonNull CustomTextView tvCreateCommunity) {
    this.rootView = rootView;
    this.btnWelcomeLoop = btnWelcomeLoop;
    this.flCreateCommunity = flCreateCommunity;
    this.llWelcomeLoopMain = llWelcomeLoopMain;
    this.tvCreateCommunity = tvCreateCommunity;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeLoopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, since attach is false here. The view is attached
    // by addView only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_welcome_loop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeLoopBinding bind(@NonNull View rootView) {
    int id;
    // Each required child is searched for after id is set, so a null result breaks out with the
    // right id for the message. If btnWelcomeLoop is found but flCreateCommunity is not, id is
    // R.id.flCreateCommunity and tvCreateCommunity is never searched.
    missingId: {
      id = R.id.btnWelcomeLoop;
      CustomMaterialButton btnWelcomeLoop = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeLoop == null) {
        break missingId;
      }

      id = R.id.flCreateCommunity;
      CustomLinearLayout flCreateCommunity = ViewBindings.findChildViewById(rootView, id);
      if (flCreateCommunity == null) {
        break missingId;
      }

      // This field is the root cast, not a child lookup, so it adds no missing-view case; id keeps
      // R.id.flCreateCommunity, and a root of another type throws ClassCastException.
      CustomLinearLayout llWelcomeLoopMain = (CustomLinearLayout) rootView;

      id = R.id.tvCreateCommunity;
      CustomTextView tvCreateCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCommunity == null) {
        break missingId;
      }

      return new ActivityWelcomeLoopBinding((CustomLinearLayout) rootView, btnWelcomeLoop,
          flCreateCommunity, llWelcomeLoopMain, tvCreateCommunity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name of the id that failed, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
