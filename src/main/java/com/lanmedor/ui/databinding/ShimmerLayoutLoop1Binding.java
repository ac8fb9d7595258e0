/*
 * Binds the shimmer_layout_loop1 layout: a card root plus four required children, namely a
 * thumbnail image, upper and lower content rows, and an image container. inflate builds the view
 * tree and hands it to bind. bind looks each child up by id in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id not found.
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

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.ui.R;

public final class ShimmerLayoutLoop1Binding implements ViewBinding {
  @NonNull
  public final CustomMaterialCardView rootView;

  @NonNull
  public final CustomImageView ivLatestThumbnail;

  @NonNull
  public final CustomLinearLayout llLowerContent;

  @NonNull
  public final CustomLinearLayout llUpperContent;

  @NonNull
  public final RelativeLayout rlImagesContainer;

  public ShimmerLayoutLoop1Binding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomImageView ivLatestThumbnail, @NonNull CustomLinearLayout llLowerContent,
      @NonNull CustomLinearLayout llUpperContent, @NonNull RelativeLayout rlImagesContainer) {
    this.rootView = rootView;
    this.ivLatestThumbnail = ivLatestThumbnail;
    this.llLowerContent = llLowerContent;
    this.llUpperContent = llUpperContent;
    this.rlImagesContainer = rlImagesContainer;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutLoop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutLoop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; the view is not
    // attached here, so the flag below decides whether to attach it.
    View root = inflater.inflate(R.layout.shimmer_layout_loop1, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutLoop1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control reaches the
    // throw with id still set to the missing view; for example, if llLowerContent is absent, id is
    // R.id.llLowerContent and the message carries that resource name.
    missingId: {
      id = R.id.ivLatestThumbnail;
      CustomImageView ivLatestThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestThumbnail == null) {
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

      // The root is cast to CustomMaterialCardView, so a layout whose root is another type fails
      // here with ClassCastException.
      return new ShimmerLayoutLoop1Binding((CustomMaterialCardView) rootView, ivLatestThumbnail,
          llLowerContent, llUpperContent, rlImagesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
