/*
 * Binds the activity_edit_guidlines layout. bind finds three CustomTextView views and a
 * RecyclerView under the CustomLinearLayout root and stores them in final fields, or throws a
 * NullPointerException naming the first id it cannot find. Both inflate methods route through
 * bind.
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

import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityEditGuidlinesBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView cancelTv;

  @NonNull
  public final CustomTextView doneTV;

  /**
   * The editGuidlines field is bound to the resource id edit_guidlines, so the field name and the
   * layout id are spelled differently.
   */
  @NonNull
  public final CustomTextView editGuidlines;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityEditGuidlinesBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView cancelTv, @NonNull CustomTextView doneTV,
      @NonNull CustomTextView editGuidlines, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.doneTV = doneTV;
    this.editGuidlines = editGuidlines;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGuidlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGuidlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. addView attaches it
    // afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_guidlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGuidlinesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in field order and stop at the first missing view, with id naming it. For
    // example, a layout lacking doneTV fails there, and edit_guidlines and recyclerView are never
    // searched.
    missingId: {
      id = R.id.cancelTv;
      CustomTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.doneTV;
      CustomTextView doneTV = ViewBindings.findChildViewById(rootView, id);
      if (doneTV == null) {
        break missingId;
      }

      // The layout id here is edit_guidlines, not editGuidlines. Renaming the id in the layout
      // means changing this line.
      id = R.id.edit_guidlines;
      CustomTextView editGuidlines = ViewBindings.findChildViewById(rootView, id);
      if (editGuidlines == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a CustomLinearLayout.
      return new ActivityEditGuidlinesBinding((CustomLinearLayout) rootView, cancelTv, doneTV,
          editGuidlines, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
