/*
 * Binds the shimmer_layout_loop layout: a CustomMaterialCardView root holding three
 * ShapeableImageView slots, upper and lower content rows and two RelativeLayout containers.
 * inflate creates the tree and passes it to bind, which resolves all seven children by id in
 * declaration order. The constructor only stores them, and every field is final. A binding is
 * returned only if every lookup succeeds; otherwise an exception names the first id not found.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShimmerLayoutLoopBinding implements ViewBinding {
  @NonNull
  public final CustomMaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivUnRead1;

  @NonNull
  public final ShapeableImageView ivUnRead2;

  @NonNull
  public final ShapeableImageView ivUnRead3;

  @NonNull
  public final CustomLinearLayout llLowerContent;

  @NonNull
  public final CustomLinearLayout llUpperContent;

  @NonNull
  public final RelativeLayout rlImagesContainer;

  @NonNull
  public final RelativeLayout rlUnReadContainer;

  public ShimmerLayoutLoopBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull ShapeableImageView ivUnRead1, @NonNull ShapeableImageView ivUnRead2,
      @NonNull ShapeableImageView ivUnRead3, @NonNull CustomLinearLayout llLowerContent,
      @NonNull CustomLinearLayout llUpperContent, @NonNull RelativeLayout rlImagesContainer,
      @NonNull RelativeLayout rlUnReadContainer) {
    this.rootView = rootView;
    this.ivUnRead1 = ivUnRead1;
    this.ivUnRead2 = ivUnRead2;
    this.ivUnRead3 = ivUnRead3;
    this.llLowerContent = llLowerContent;
    this.llUpperContent = llUpperContent;
    this.rlImagesContainer = rlImagesContainer;
    this.rlUnReadContainer = rlUnReadContainer;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutLoopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent, while the add is left to the explicit step below.
    View root = inflater.inflate(R.layout.shimmer_layout_loop, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutLoopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The seven lookups run in a fixed order and stop at the first miss; if ivUnRead1 and
    // ivUnRead2 are found but ivUnRead3 is not, the break leaves id as R.id.ivUnRead3 and the
    // later lookups never run.
    missingId: {
      id = R.id.ivUnRead1;
      ShapeableImageView ivUnRead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnRead1 == null) {
        break missingId;
      }

      id = R.id.ivUnRead2;
      ShapeableImageView ivUnRead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnRead2 == null) {
        break missingId;
      }

      id = R.id.ivUnRead3;
      ShapeableImageView ivUnRead3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnRead3 == null) {
        break missingId;
      }

      id = R.id.llLowerContent;
      CustomLinearLayout llLowerContent = ViewBindings.findChildViewById(rootView, id);
      if (llLowerContent == null) {
        break missingId;
      }

      id = R.id.llUpperContent;
      CustomLinearLayout llUpperContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpperContent == null) {
        break missingId;
      }

      id = R.id.rlImagesContainer;
      RelativeLayout rlImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImagesContainer == null) {
        break missingId;
      }

      id = R.id.rlUnReadContainer;
      RelativeLayout rlUnReadContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUnReadContainer == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the cast to CustomMaterialCardView throws
      // ClassCastException if the layout's root is another type.
      return new ShimmerLayoutLoopBinding((CustomMaterialCardView) rootView, ivUnRead1, ivUnRead2,
          ivUnRead3, llLowerContent, llUpperContent, rlImagesContainer, rlUnReadContainer);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
