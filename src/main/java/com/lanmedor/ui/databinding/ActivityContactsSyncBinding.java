/*
 * Inflates the contacts-sync layout and binds its CustomLinearLayout root plus one FrameLayout
 * found by the content id. Both inflate overloads end in bind. bind throws NullPointerException
 * naming content when that child is missing, and otherwise returns the wrapper.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.ui.R;

/**
 * Typed view-binding wrapper.
 *
 * <p>It binds the views declared in the source layout to typed fields and
 * provides a {@link #getRoot()} of type {@link CustomLinearLayout}.</p>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityContactsSyncBinding implements ViewBinding {
  /**
   * Root view of the inflated layout.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Found by bind under the content id. It is non-null when the object comes from bind.
   */
  @NonNull
  public final FrameLayout content;

  public ActivityContactsSyncBinding(@NonNull CustomLinearLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view. The addView step below does that only on
    // request.
    View root = inflater.inflate(R.layout.activity_contacts_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsSyncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any failure message names the content id.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CustomLinearLayout.
      return new ActivityContactsSyncBinding((CustomLinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
