/*
 * Binds the appbar_linkout_preview layout, giving typed references to its two cards, two
 * CustomEditTextWithError fields, an image, a switch, a RecyclerView, a progress indicator, three
 * LinearLayouts and two text views. Callers get a binding by inflating the layout through either
 * inflate overload or by passing an existing root to bind, and both paths end in bind. bind looks
 * up all thirteen required children by ID in field order. It returns a binding only if every one
 * exists, with the argument cast to a plain LinearLayout as the root. A missing ID ends the
 * lookups early and is reported by resource name in a NullPointerException.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomEditTextWithError;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The root here is the framework LinearLayout rather than CustomLinearLayout, so getRoot and the
 * cast in bind use that type.
 */
public final class AppbarLinkoutPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomCardView cardCTA;

  @NonNull
  public final CustomCardView cardLinkOutPreview;

  @NonNull
  public final CustomEditTextWithError etCtaText;

  @NonNull
  public final CustomEditTextWithError etCtaUrl;

  @NonNull
  public final CustomImageView ivCtaArrow;

  @NonNull
  public final LinearLayout llAddButton;

  @NonNull
  public final LinearLayout llCta;

  @NonNull
  public final LinearLayout llLoadingLinkPreview;

  @NonNull
  public final CircularProgressIndicator progressLink;

  /**
   * This class attaches no adapter to the list; items appear only after the caller sets one.
   */
  @NonNull
  public final RecyclerView rvLinkOutPreview;

  @NonNull
  public final SwitchCompat switchAddButton;

  @NonNull
  public final CustomTextView tvCTAText;

  @NonNull
  public final CustomTextView tvNoLinksAdded;

  /**
   * Accepts references as given, with no null or consistency checks; bind is what makes sure all
   * thirteen come from the same root.
   */
  public AppbarLinkoutPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCardView cardCTA, @NonNull CustomCardView cardLinkOutPreview,
      @NonNull CustomEditTextWithError etCtaText, @NonNull CustomEditTextWithError etCtaUrl,
      @NonNull CustomImageView ivCtaArrow, @NonNull LinearLayout llAddButton,
      @NonNull LinearLayout llCta, @NonNull LinearLayout llLoadingLinkPreview,
      @NonNull CircularProgressIndicator progressLink, @NonNull RecyclerView rvLinkOutPreview,
      @NonNull SwitchCompat switchAddButton, @NonNull CustomTextView tvCTAText,
      @NonNull CustomTextView tvNoLinksAdded) {
    this.rootView = rootView;
    this.cardCTA = cardCTA;
    this.cardLinkOutPreview = cardLinkOutPreview;
    this.etCtaText = etCtaText;
    this.etCtaUrl = etCtaUrl;
    this.ivCtaArrow = ivCtaArrow;
    this.llAddButton = llAddButton;
    this.llCta = llCta;
    this.llLoadingLinkPreview = llLoadingLinkPreview;
    this.progressLink = progressLink;
    this.rvLinkOutPreview = rvLinkOutPreview;
    this.switchAddButton = switchAddButton;
    this.tvCTAText = tvCTAText;
    this.tvNoLinksAdded = tvNoLinksAdded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarLinkoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is detached, and the layout parameters on its root are
    // not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarLinkoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is this layout's own view; attaching, when
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.appbar_linkout_preview, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarLinkoutPreviewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID that failed is still available for the message
    // after a break.
    int id;
    // Each step sets id, searches the descendants of rootView and breaks at the first null. If
    // only rvLinkOutPreview is absent, the nine lookups before it succeed, id holds
    // R.id.rvLinkOutPreview, and the message names that ID.
    missingId: {
      id = R.id.cardCTA;
      CustomCardView cardCTA = ViewBindings.findChildViewById(rootView, id);
      if (cardCTA == null) {
        break missingId;
      }

      id = R.id.cardLinkOutPreview;
      CustomCardView cardLinkOutPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardLinkOutPreview == null) {
        break missingId;
      }

      id = R.id.etCtaText;
      CustomEditTextWithError etCtaText = ViewBindings.findChildViewById(rootView, id);
      if (etCtaText == null) {
        break missingId;
      }

      id = R.id.etCtaUrl;
      CustomEditTextWithError etCtaUrl = ViewBindings.findChildViewById(rootView, id);
      if (etCtaUrl == null) {
        break missingId;
      }

      id = R.id.ivCtaArrow;
      CustomImageView ivCtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaArrow == null) {
        break missingId;
      }

      id = R.id.llAddButton;
      LinearLayout llAddButton = ViewBindings.findChildViewById(rootView, id);
      if (llAddButton == null) {
        break missingId;
      }

      id = R.id.llCta;
      LinearLayout llCta = ViewBindings.findChildViewById(rootView, id);
      if (llCta == null) {
        break missingId;
      }

      id = R.id.llLoadingLinkPreview;
      LinearLayout llLoadingLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingLinkPreview == null) {
        break missingId;
      }

      id = R.id.progressLink;
      CircularProgressIndicator progressLink = ViewBindings.findChildViewById(rootView, id);
      if (progressLink == null) {
        break missingId;
      }

      id = R.id.rvLinkOutPreview;
      RecyclerView rvLinkOutPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvLinkOutPreview == null) {
        break missingId;
      }

      id = R.id.switchAddButton;
      // The found view is cast to SwitchCompat on assignment, so an element with this ID but
      // another class raises a ClassCastException rather than the missing-view error.
      SwitchCompat switchAddButton = ViewBindings.findChildViewById(rootView, id);
      if (switchAddButton == null) {
        break missingId;
      }

      id = R.id.tvCTAText;
      CustomTextView tvCTAText = ViewBindings.findChildViewById(rootView, id);
      if (tvCTAText == null) {
        break missingId;
      }

      id = R.id.tvNoLinksAdded;
      CustomTextView tvNoLinksAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLinksAdded == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast needs the layout's root to be a
      // LinearLayout or one of its subclasses.
      return new AppbarLinkoutPreviewBinding((LinearLayout) rootView, cardCTA, cardLinkOutPreview,
          etCtaText, etCtaUrl, ivCtaArrow, llAddButton, llCta, llLoadingLinkPreview, progressLink,
          rvLinkOutPreview, switchAddButton, tvCTAText, tvNoLinksAdded);
    }
    // Reached only by a break; the numeric ID is converted to its resource name so the failure
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
