/*
 * Binds the row_profile_content layout, a vertical container whose eighteen descendants, from
 * image and text views to a RecyclerView, are held in typed final fields. Construction follows one
 * path. The two inflate methods inflate the layout, and like any caller holding an inflated view
 * they pass it to bind. bind looks up each child by id in a fixed order, then calls the
 * constructor. The constructor only stores references. The binding keeps no state beyond those
 * views and never re-reads the tree, so views removed or replaced later are not reflected in the
 * fields.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RowProfileContentBinding implements ViewBinding {
  /**
   * bind casts its argument to CustomLinearLayout, so the layout's top element must be that class
   * or a subclass.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomImageView ivNoAccess;

  @NonNull
  public final CustomImageView ivNoPosts;

  @NonNull
  public final CustomImageView ivPrivacy;

  @NonNull
  public final CustomLinearLayout llContainer;

  @NonNull
  public final CustomLinearLayout llLoopDetail;

  @NonNull
  public final CustomLinearLayout llNoAccess;

  @NonNull
  public final CustomLinearLayout llNoPosts;

  @NonNull
  public final CustomLinearLayout llPrivacy;

  /**
   * Only the RecyclerView itself is bound; any adapter or layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView rvProfileLoopVideos;

  @NonNull
  public final ShimmerFrameLayout shimmerLoop;

  @NonNull
  public final CustomTextView tvLoopName;

  @NonNull
  public final CustomTextView tvNoAccessHeader;

  @NonNull
  public final CustomTextView tvNoAccessMessage;

  @NonNull
  public final CustomTextView tvNoPostLoopName;

  @NonNull
  public final CustomTextView tvNoPosts;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvSeeMore;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View view8dp;

  /**
   * Assigns fields in parameter order without validation; bind is the path that ensures none is
   * null.
   */
  public RowProfileContentBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomImageView ivNoAccess, @NonNull CustomImageView ivNoPosts,
      @NonNull CustomImageView ivPrivacy, @NonNull CustomLinearLayout llContainer,
      @NonNull CustomLinearLayout llLoopDetail, @NonNull CustomLinearLayout llNoAccess,
      @NonNull CustomLinearLayout llNoPosts, @NonNull CustomLinearLayout llPrivacy,
      @NonNull RecyclerView rvProfileLoopVideos, @NonNull ShimmerFrameLayout shimmerLoop,
      @NonNull CustomTextView tvLoopName, @NonNull CustomTextView tvNoAccessHeader,
      @NonNull CustomTextView tvNoAccessMessage, @NonNull CustomTextView tvNoPostLoopName,
      @NonNull CustomTextView tvNoPosts, @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvSeeMore, @NonNull View view8dp) {
    this.rootView = rootView;
    this.ivNoAccess = ivNoAccess;
    this.ivNoPosts = ivNoPosts;
    this.ivPrivacy = ivPrivacy;
    this.llContainer = llContainer;
    this.llLoopDetail = llLoopDetail;
    this.llNoAccess = llNoAccess;
    this.llNoPosts = llNoPosts;
    this.llPrivacy = llPrivacy;
    this.rvProfileLoopVideos = rvProfileLoopVideos;
    this.shimmerLoop = shimmerLoop;
    this.tvLoopName = tvLoopName;
    this.tvNoAccessHeader = tvNoAccessHeader;
    this.tvNoAccessMessage = tvNoAccessMessage;
    this.tvNoPostLoopName = tvNoPostLoopName;
    this.tvNoPosts = tvNoPosts;
    this.tvPrivacy = tvPrivacy;
    this.tvSeeMore = tvSeeMore;
    this.view8dp = view8dp;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the row root itself; parent is
    // still passed so matching layout parameters are generated.
    View root = inflater.inflate(R.layout.row_profile_content, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id first, so a failed check leaves the failing view's id for the
      // message. findChildViewById searches below rootView and never returns rootView itself.
      id = R.id.ivNoAccess;
      // The generic lookup is cast to the declared type, so a view with this id but another class
      // throws ClassCastException rather than the missing-view exception.
      CustomImageView ivNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAccess == null) {
        break missingId;
      }

      id = R.id.ivNoPosts;
      CustomImageView ivNoPosts = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPosts == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      CustomImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.llContainer;
      CustomLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llLoopDetail;
      CustomLinearLayout llLoopDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLoopDetail == null) {
        break missingId;
      }

      id = R.id.llNoAccess;
      CustomLinearLayout llNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (llNoAccess == null) {
        break missingId;
      }

      id = R.id.llNoPosts;
      CustomLinearLayout llNoPosts = ViewBindings.findChildViewById(rootView, id);
      if (llNoPosts == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      CustomLinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.rvProfileLoopVideos;
      // The view found under this id must be a RecyclerView or a subclass, or the assignment
      // throws ClassCastException.
      RecyclerView rvProfileLoopVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileLoopVideos == null) {
        break missingId;
      }

      id = R.id.shimmerLoop;
      ShimmerFrameLayout shimmerLoop = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoop == null) {
        break missingId;
      }

      id = R.id.tvLoopName;
      CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopName == null) {
        break missingId;
      }

      id = R.id.tvNoAccessHeader;
      CustomTextView tvNoAccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessHeader == null) {
        break missingId;
      }

      id = R.id.tvNoAccessMessage;
      CustomTextView tvNoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMessage == null) {
        break missingId;
      }

      id = R.id.tvNoPostLoopName;
      CustomTextView tvNoPostLoopName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPostLoopName == null) {
        break missingId;
      }

      id = R.id.tvNoPosts;
      CustomTextView tvNoPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPosts == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      CustomTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.view8dp;
      // Being plain View, this check enforces only presence, not type.
      View view8dp = ViewBindings.findChildViewById(rootView, id);
      if (view8dp == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed; argument order must match the constructor's
      // parameter list, as several neighbours share a type and a swap would still compile.
      return new RowProfileContentBinding((CustomLinearLayout) rootView, ivNoAccess, ivNoPosts,
          ivPrivacy, llContainer, llLoopDetail, llNoAccess, llNoPosts, llPrivacy,
          rvProfileLoopVideos, shimmerLoop, tvLoopName, tvNoAccessHeader, tvNoAccessMessage,
          tvNoPostLoopName, tvNoPosts, tvPrivacy, tvSeeMore, view8dp);
    }
    // getResourceName yields the package:type/entry name of the id that failed, so the exception
    // text names that view, for example llPrivacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
