/*
 * Binds the activity_web_view layout, whose root is a PullBackLayout holding a back icon, a
 * toolbar with a title, and a WebView. inflate creates the views and calls bind. bind finds the
 * required children in order, uses the root itself as puller, and returns the binding or throws
 * with the first missing id. rootView and puller hold the same PullBackLayout.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.core.ui.customview.PullBackLayout;
import com.lanmedor.ui.R;

/**
 * A view binding class with fields for each view with an ID in the
 * activity_web_view.xml file.
 * <p>
 * Instances of this class may be used with {@link ActivityWebViewBinding#inflate} and
 * {@link ActivityWebViewBinding#bind}
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final PullBackLayout rootView;

  @NonNull
  public final CustomImageView imgBack;

  @NonNull
  public final PullBackLayout puller;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * bind passes the root twice, as rootView and as puller, so both fields name one view; the
   * constructor just stores its arguments.
   */
  public ActivityWebViewBinding(@NonNull PullBackLayout rootView,
      @NonNull CustomImageView imgBack, @NonNull PullBackLayout puller,
      @NonNull RelativeLayout toolbar, @NonNull CustomTextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.puller = puller;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public PullBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because attach is false; attaching is done
    // by addView when requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw with id holding that lookup's id. For example,
    // with imgBack and toolbar present but tvTitle absent, id is R.id.tvTitle and webView is never
    // checked.
    missingId: {
      id = R.id.imgBack;
      CustomImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // This cast runs before toolbar, tvTitle and webView are looked up, so a root that is not a
      // PullBackLayout throws ClassCastException even when children are also missing; id still
      // holds R.id.imgBack here.
      PullBackLayout puller = (PullBackLayout) rootView;

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((PullBackLayout) rootView, imgBack, puller, toolbar, tvTitle,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name is thrown instead of a binding with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
