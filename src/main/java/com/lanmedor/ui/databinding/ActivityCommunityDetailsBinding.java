/*
 * Inflates the community-details layout and binds its CustomLinearLayout root and a single
 * FrameLayout found by the communityDetails id. Both inflate overloads end in bind. bind throws
 * NullPointerException with that id's resource name if the FrameLayout is absent, and otherwise
 * builds the wrapper.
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
public final class ActivityCommunityDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value returned by getRoot.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final FrameLayout communityDetails;

  public ActivityCommunityDetailsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull FrameLayout communityDetails) {
    this.rootView = rootView;
    this.communityDetails = communityDetails;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A parent, if given, is used only for layout params
    // here and then for the separate addView call.
    View root = inflater.inflate(R.layout.activity_community_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityDetailsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only failure this block can report is the communityDetails id.
    missingId: {
      id = R.id.communityDetails;
      FrameLayout communityDetails = ViewBindings.findChildViewById(rootView, id);
      if (communityDetails == null) {
        break missingId;
      }

      // The root is cast to CustomLinearLayout, which throws ClassCastException for any other root
      // type.
      return new ActivityCommunityDetailsBinding((CustomLinearLayout) rootView, communityDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
