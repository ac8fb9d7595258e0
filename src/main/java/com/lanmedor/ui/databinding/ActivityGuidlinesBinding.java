/*
 * Binds the activity_guidlines layout to typed fields so callers can reach its eighteen views
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each of the seventeen children by id in a fixed order and builds the
 * instance only when every one is found. The first id that yields no view stops the lookup and
 * becomes a NullPointerException naming that id, so a layout edit that drops or renames one of
 * these views fails when binding rather than at first use. The references are final, and getRoot
 * returns the same root that bind received.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityGuidlinesBinding implements ViewBinding {
  /**
   * The root that bind received, returned by getRoot; every other field holds a view found below
   * it by id.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final RelativeLayout appHeader;

  @NonNull
  public final CustomMaterialButton btnCreateGuideline;

  @NonNull
  public final CustomMaterialButton btnDone;

  @NonNull
  public final RelativeLayout communityGuidLines;

  @NonNull
  public final CustomLinearLayout createGuidLine;

  @NonNull
  public final CustomLinearLayout flCreateCommunity;

  @NonNull
  public final CustomImageView guidelineCreate;

  @NonNull
  public final CustomImageView guidelinesEdit;

  @NonNull
  public final CustomImageView guidelinesPlus;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivBackCommunityGuideline;

  @NonNull
  public final RecyclerView rvAddedSuggestion;

  @NonNull
  public final CustomTextView tvCreateCommunity;

  @NonNull
  public final CustomTextView tvGuidlines;

  @NonNull
  public final CustomTextView tvNotificationHeader;

  /**
   * Typed only as View, so a view of any class at this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final CustomMaterialButton watchTutorial;

  /**
   * Stores the given views without checking them; going through bind is what makes sure each
   * argument is non-null and comes from the same tree.
   */
  public ActivityGuidlinesBinding(@NonNull CustomLinearLayout rootView,
      @NonNull RelativeLayout appHeader, @NonNull CustomMaterialButton btnCreateGuideline,
      @NonNull CustomMaterialButton btnDone, @NonNull RelativeLayout communityGuidLines,
      @NonNull CustomLinearLayout createGuidLine, @NonNull CustomLinearLayout flCreateCommunity,
      @NonNull CustomImageView guidelineCreate, @NonNull CustomImageView guidelinesEdit,
      @NonNull CustomImageView guidelinesPlus, @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivBackCommunityGuideline, @NonNull RecyclerView rvAddedSuggestion,
      @NonNull CustomTextView tvCreateCommunity, @NonNull CustomTextView tvGuidlines,
      @NonNull CustomTextView tvNotificationHeader, @NonNull View viewLine,
      @NonNull CustomMaterialButton watchTutorial) {
    this.rootView = rootView;
    this.appHeader = appHeader;
    this.btnCreateGuideline = btnCreateGuideline;
    this.btnDone = btnDone;
    this.communityGuidLines = communityGuidLines;
    this.createGuidLine = createGuidLine;
    this.flCreateCommunity = flCreateCommunity;
    this.guidelineCreate = guidelineCreate;
    this.guidelinesEdit = guidelinesEdit;
    this.guidelinesPlus = guidelinesPlus;
    this.ivBack = ivBack;
    this.ivBackCommunityGuideline = ivBackCommunityGuideline;
    this.rvAddedSuggestion = rvAddedSuggestion;
    this.tvCreateCommunity = tvCreateCommunity;
    this.tvGuidlines = tvGuidlines;
    this.tvNotificationHeader = tvNotificationHeader;
    this.viewLine = viewLine;
    this.watchTutorial = watchTutorial;
  }

  /**
   * The return type is narrowed to CustomLinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, which leaves the new root unattached and with no
   * parent to build its layout params from.
   */
  @NonNull
  public static ActivityGuidlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attach as false and then adds the root itself when asked, so parent
   * still supplies layout params during inflation while the attach happens here; attachToParent
   * true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityGuidlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guidlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a view is missing the exception is thrown even though
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, including one inflated elsewhere, as long as it is a
   * CustomLinearLayout that contains every id listed below.
   */
  @NonNull
  public static ActivityGuidlinesBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id and reports it.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that failed. For example, if both btnDone and viewLine are absent, btnDone is checked first
    // and is the one reported.
    missingId: {
      id = R.id.appHeader;
      RelativeLayout appHeader = ViewBindings.findChildViewById(rootView, id);
      if (appHeader == null) {
        break missingId;
      }

      id = R.id.btn_create_guideline;
      CustomMaterialButton btnCreateGuideline = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGuideline == null) {
        break missingId;
      }

      id = R.id.btnDone;
      CustomMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.communityGuidLines;
      RelativeLayout communityGuidLines = ViewBindings.findChildViewById(rootView, id);
      if (communityGuidLines == null) {
        break missingId;
      }

      id = R.id.createGuidLine;
      CustomLinearLayout createGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (createGuidLine == null) {
        break missingId;
      }

      id = R.id.flCreateCommunity;
      CustomLinearLayout flCreateCommunity = ViewBindings.findChildViewById(rootView, id);
      if (flCreateCommunity == null) {
        break missingId;
      }

      id = R.id.guidelineCreate;
      CustomImageView guidelineCreate = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCreate == null) {
        break missingId;
      }

      id = R.id.guidelinesEdit;
      CustomImageView guidelinesEdit = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesEdit == null) {
        break missingId;
      }

      id = R.id.guidelinesPlus;
      CustomImageView guidelinesPlus = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesPlus == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackCommunityGuideline;
      CustomImageView ivBackCommunityGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCommunityGuideline == null) {
        break missingId;
      }

      id = R.id.rvAddedSuggestion;
      RecyclerView rvAddedSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedSuggestion == null) {
        break missingId;
      }

      id = R.id.tvCreateCommunity;
      CustomTextView tvCreateCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCommunity == null) {
        break missingId;
      }

      id = R.id.tvGuidlines;
      CustomTextView tvGuidlines = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidlines == null) {
        break missingId;
      }

      id = R.id.tvNotificationHeader;
      CustomTextView tvNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHeader == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.watch_tutorial;
      CustomMaterialButton watchTutorial = ViewBindings.findChildViewById(rootView, id);
      if (watchTutorial == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityGuidlinesBinding((CustomLinearLayout) rootView, appHeader,
          btnCreateGuideline, btnDone, communityGuidLines, createGuidLine, flCreateCommunity,
          guidelineCreate, guidelinesEdit, guidelinesPlus, ivBack, ivBackCommunityGuideline,
          rvAddedSuggestion, tvCreateCommunity, tvGuidlines, tvNotificationHeader, viewLine,
          watchTutorial);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing btnDone gives
    // a message ending in ":id/btnDone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
