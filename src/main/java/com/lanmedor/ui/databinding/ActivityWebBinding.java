/*
 * Binds the activity_web layout, with a close icon, a text view and a WebView inside a
 * CustomLinearLayout root. inflate builds the tree and passes it to bind. bind finds the three
 * children by id in order and returns the binding, or throws with the name of the first id it
 * could not resolve.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * A view binding class with fields for each view with an ID in the
 * activity_web.xml file.
 * <p>
 * Instances of this class may be used with {@link ActivityWebBinding#inflate} and
 * {@link ActivityWebBinding#bind}
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivPrivacyClose;

  @NonNull
  public final CustomTextView tvPrivacyText;

  @NonNull
  public final WebView webView;

  /**
   * Stores the root and the three looked-up children as final fields; no field aliases the root.
   */
  public ActivityWebBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivPrivacyClose, @NonNull CustomTextView tvPrivacyText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivPrivacyClose = ivPrivacyClose;
    this.tvPrivacyText = tvPrivacyText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params. The view is added afterwards
    // only if attachToParent is true, and that step throws if parent is null.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the break leaves the failing id for the message; if
    // tvPrivacyText is absent, the search stops there and the message names R.id.tvPrivacyText.
    missingId: {
      id = R.id.ivPrivacyClose;
      CustomImageView ivPrivacyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyClose == null) {
        break missingId;
      }

      id = R.id.tvPrivacyText;
      CustomTextView tvPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyText == null) {
        break missingId;
      }

      // The webView field is filled from the id web_view, so renaming either the id in the layout
      // or this reference must keep the two in step.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing view is reported before a
      // wrong root type.
      return new ActivityWebBinding((CustomLinearLayout) rootView, ivPrivacyClose, tvPrivacyText,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
