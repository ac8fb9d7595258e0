/*
 * Binds the row_explore_new layout, whose only required child is the rvExploreNew RecyclerView.
 * inflate hands the inflated root to bind, which either wraps both views or throws, naming the
 * missing id.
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
import com.lanmedor.ui.R;

public final class RowExploreNewBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final RecyclerView rvExploreNew;

  public RowExploreNewBinding(@NonNull CustomLinearLayout rootView,
      @NonNull RecyclerView rvExploreNew) {
    this.rootView = rootView;
    this.rvExploreNew = rvExploreNew;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_explore_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      // With a single lookup, any failure reports rvExploreNew as the missing view.
      id = R.id.rvExploreNew;
      RecyclerView rvExploreNew = ViewBindings.findChildViewById(rootView, id);
      if (rvExploreNew == null) {
        break missingId;
      }

      return new RowExploreNewBinding((CustomLinearLayout) rootView, rvExploreNew);
    }
    // Runs only after the break, with id still set to the failed lookup, and converts it to a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
