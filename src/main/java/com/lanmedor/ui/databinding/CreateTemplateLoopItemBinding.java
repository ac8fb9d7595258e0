/*
 * Builds a typed handle on the create_template_loop_item layout, a card root that contains two
 * images, a RecyclerView and two text views. inflate creates the root and optionally adds it to a
 * parent, then passes it to bind. bind looks up each child by id in field order and reuses the
 * root as starterCardLayout. The first child that cannot be found stops the process with a
 * NullPointerException naming its id, and no binding is returned.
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
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class CreateTemplateLoopItemBinding implements ViewBinding {
  @NonNull
  public final CustomMaterialCardView rootView;

  @NonNull
  public final CustomImageView closeLoopImg;

  @NonNull
  public final CustomImageView imgStarterLoop;

  /**
   * Only the view is bound here; its adapter and layout manager are left to the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rvCreateTemplateLoop;

  /**
   * This is the same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final CustomMaterialCardView starterCardLayout;

  @NonNull
  public final CustomTextView tvTemplateDescr;

  @NonNull
  public final CustomTextView tvTemplateTitle;

  public CreateTemplateLoopItemBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomImageView closeLoopImg, @NonNull CustomImageView imgStarterLoop,
      @NonNull RecyclerView rvCreateTemplateLoop,
      @NonNull CustomMaterialCardView starterCardLayout, @NonNull CustomTextView tvTemplateDescr,
      @NonNull CustomTextView tvTemplateTitle) {
    this.rootView = rootView;
    this.closeLoopImg = closeLoopImg;
    this.imgStarterLoop = imgStarterLoop;
    this.rvCreateTemplateLoop = rvCreateTemplateLoop;
    this.starterCardLayout = starterCardLayout;
    this.tvTemplateDescr = tvTemplateDescr;
    this.tvTemplateTitle = tvTemplateTitle;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTemplateLoopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTemplateLoopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root rather than the parent. Attaching,
    // when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.create_template_loop_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here, before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTemplateLoopItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order sets the reported id: if close_loop_img and tvTemplateTitle are both
      // missing, the message names close_loop_img.
      id = R.id.close_loop_img;
      CustomImageView closeLoopImg = ViewBindings.findChildViewById(rootView, id);
      if (closeLoopImg == null) {
        break missingId;
      }

      id = R.id.imgStarterLoop;
      CustomImageView imgStarterLoop = ViewBindings.findChildViewById(rootView, id);
      if (imgStarterLoop == null) {
        break missingId;
      }

      id = R.id.rvCreateTemplateLoop;
      RecyclerView rvCreateTemplateLoop = ViewBindings.findChildViewById(rootView, id);
      if (rvCreateTemplateLoop == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id. A non-card root throws a
      // ClassCastException here, while a missing tvTemplateDescr after it is still reported under
      // its own id.
      CustomMaterialCardView starterCardLayout = (CustomMaterialCardView) rootView;

      id = R.id.tvTemplateDescr;
      CustomTextView tvTemplateDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDescr == null) {
        break missingId;
      }

      id = R.id.tvTemplateTitle;
      CustomTextView tvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and starterCardLayout are the
      // same object.
      return new CreateTemplateLoopItemBinding((CustomMaterialCardView) rootView, closeLoopImg,
          imgStarterLoop, rvCreateTemplateLoop, starterCardLayout, tvTemplateDescr, tvTemplateTitle
          );
    }
    // Every break follows an assignment to id, so the name looked up here belongs to the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
