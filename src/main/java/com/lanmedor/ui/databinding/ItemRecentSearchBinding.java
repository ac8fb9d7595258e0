/*
 * Holds typed references to the views of the item_recent_search layout so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and passes its root to
 * bind, and bind can also wrap a root that was inflated elsewhere. bind resolves thirteen child
 * views by ID in a fixed order and builds the holder only once every one is found. The first
 * missing ID aborts with a NullPointerException naming it. All fields are final and set once in
 * the constructor, so a holder always refers to the view tree it was built from.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.BrandProfileBadgeView;
import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ItemRecentSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to this type, so
   * a root of another class fails with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivDeleteItem;

  @NonNull
  public final CustomImageView ivDeleteSearch;

  @NonNull
  public final CustomImageView ivLock;

  @NonNull
  public final CustomLinearLayout llDeleteItem;

  @NonNull
  public final CustomLinearLayout llDeleteSearch;

  @NonNull
  public final DisplayPictureView llDp;

  @NonNull
  public final CustomLinearLayout llLoopIcon;

  @NonNull
  public final BrandProfileBadgeView llProfileBadge;

  @NonNull
  public final CustomLinearLayout llRecentSearchText;

  @NonNull
  public final CustomLinearLayout llSearchItem;

  @NonNull
  public final CustomTextView tvMainText;

  @NonNull
  public final CustomTextView tvRecentSearchText;

  @NonNull
  public final CustomTextView tvSubText;

  public ItemRecentSearchBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivDeleteItem, @NonNull CustomImageView ivDeleteSearch,
      @NonNull CustomImageView ivLock, @NonNull CustomLinearLayout llDeleteItem,
      @NonNull CustomLinearLayout llDeleteSearch, @NonNull DisplayPictureView llDp,
      @NonNull CustomLinearLayout llLoopIcon, @NonNull BrandProfileBadgeView llProfileBadge,
      @NonNull CustomLinearLayout llRecentSearchText, @NonNull CustomLinearLayout llSearchItem,
      @NonNull CustomTextView tvMainText, @NonNull CustomTextView tvRecentSearchText,
      @NonNull CustomTextView tvSubText) {
    this.rootView = rootView;
    this.ivDeleteItem = ivDeleteItem;
    this.ivDeleteSearch = ivDeleteSearch;
    this.ivLock = ivLock;
    this.llDeleteItem = llDeleteItem;
    this.llDeleteSearch = llDeleteSearch;
    this.llDp = llDp;
    this.llLoopIcon = llLoopIcon;
    this.llProfileBadge = llProfileBadge;
    this.llRecentSearchText = llRecentSearchText;
    this.llSearchItem = llSearchItem;
    this.tvMainText = tvMainText;
    this.tvRecentSearchText = tvRecentSearchText;
    this.tvSubText = tvSubText;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is attached to nothing.
   */
  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies the
    // root's layout params, but the add happens separately, so the returned root stays the item
    // view rather than the parent.
    View root = inflater.inflate(R.layout.item_recent_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because it is assigned before each search, after a
    // break it names exactly the view that was not found.
    int id;
    // Each break out of this labeled block skips the return and falls through to the error path
    // below. The lookups run in field order, so only the first missing view is reported; if both
    // ivLock and tvSubText are absent, the message names ivLock.
    missingId: {
      id = R.id.ivDeleteItem;
      // A null result means the ID is not present under rootView, which triggers the break.
      CustomImageView ivDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteItem == null) {
        break missingId;
      }

      id = R.id.ivDeleteSearch;
      CustomImageView ivDeleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteSearch == null) {
        break missingId;
      }

      id = R.id.ivLock;
      CustomImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.llDeleteItem;
      CustomLinearLayout llDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteItem == null) {
        break missingId;
      }

      id = R.id.llDeleteSearch;
      CustomLinearLayout llDeleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteSearch == null) {
        break missingId;
      }

      id = R.id.llDp;
      DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llLoopIcon;
      CustomLinearLayout llLoopIcon = ViewBindings.findChildViewById(rootView, id);
      if (llLoopIcon == null) {
        break missingId;
      }

      id = R.id.llProfileBadge;
      BrandProfileBadgeView llProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBadge == null) {
        break missingId;
      }

      id = R.id.llRecentSearchText;
      CustomLinearLayout llRecentSearchText = ViewBindings.findChildViewById(rootView, id);
      if (llRecentSearchText == null) {
        break missingId;
      }

      id = R.id.llSearchItem;
      CustomLinearLayout llSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (llSearchItem == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      CustomTextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvRecentSearchText;
      CustomTextView tvRecentSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearchText == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      CustomTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      return new ItemRecentSearchBinding((CustomLinearLayout) rootView, ivDeleteItem,
          ivDeleteSearch, ivLock, llDeleteItem, llDeleteSearch, llDp, llLoopIcon, llProfileBadge,
          llRecentSearchText, llSearchItem, tvMainText, tvRecentSearchText, tvSubText);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    // Reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
