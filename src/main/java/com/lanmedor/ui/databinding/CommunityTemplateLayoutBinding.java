/*
 * Builds a typed handle on the community_template_layout layout, a card root with one text child.
 * inflate creates the root and optionally adds it to a parent, then passes it to bind. bind reuses
 * the root as the cardTemplate field and looks up tvTemplateName by id. If that view is absent, it
 * throws a NullPointerException naming the id.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class CommunityTemplateLayoutBinding implements ViewBinding {
  @NonNull
  public final CustomMaterialCardView rootView;

  /**
   * This is the same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final CustomMaterialCardView cardTemplate;

  @NonNull
  public final CustomTextView tvTemplateName;

  public CommunityTemplateLayoutBinding(@NonNull CustomMaterialCardView rootView,
      @NonNull CustomMaterialCardView cardTemplate, @NonNull CustomTextView tvTemplateName) {
    this.rootView = rootView;
    this.cardTemplate = cardTemplate;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public CustomMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind gets the layout root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.community_template_layout, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityTemplateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast happens before id is first set. That is allowed only because a failed cast
      // throws a ClassCastException instead of breaking out. Any new break must follow an
      // assignment to id, because the throw below reads it.
      CustomMaterialCardView cardTemplate = (CustomMaterialCardView) rootView;

      id = R.id.tvTemplateName;
      CustomTextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      return new CommunityTemplateLayoutBinding((CustomMaterialCardView) rootView, cardTemplate,
          tvTemplateName);
    }
    // With only one lookup, the id reported here is always tvTemplateName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
