/*
 * Inflates the new-comments layout and wraps its root, which also serves as rlMain, together with
 * one FrameLayout found by the content id. Both inflate overloads end in bind. bind throws
 * NullPointerException naming the content id when that child is absent, and otherwise returns the
 * wrapper.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.ui.R;

/**
 * Typed view-binding wrapper.
 *
 * <p>It binds the views declared in the source layout to typed fields and
 * provides a {@link #getRoot()} of type {@link RelativeLayout}.</p>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityCommentsNewBinding implements ViewBinding {
  /**
   * Root view of the inflated layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Refers to the same view as rootView. bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  public ActivityCommentsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout content, @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.content = content;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attaching to a given parent is done only
    // by the addView step, when asked for.
    View root = inflater.inflate(R.layout.activity_comments_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentsNewBinding bind(@NonNull View rootView) {
    int id;
    // content is the only lookup that can fail, so on failure id always holds the content id.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root fills this field directly and is not searched for, so a missing rlMain id cannot
      // cause a failure here.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new ActivityCommentsNewBinding((RelativeLayout) rootView, content, rlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
