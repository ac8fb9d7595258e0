/*
 * Binds the row_comment_transcript layout to typed fields. The inflate methods build the view tree
 * and pass its root to bind, which looks up four required descendants by id and stores them, with
 * the root, in final fields. Binding stops at the first child that is not found and throws a
 * NullPointerException naming that id. The root must be a CustomLinearLayout.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class RowCommentTranscriptBinding implements ViewBinding {
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomCardView cardTranscript;

  @NonNull
  public final CustomLinearLayout llTranscript;

  @NonNull
  public final CustomTextView tvTapToSeeTranscript;

  @NonNull
  public final CustomTextView tvTranscribedText;

  /**
   * Stores the views as given, without checks; only bind verifies that each one was found, so a
   * direct caller must supply non-null views.
   */
  public RowCommentTranscriptBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomCardView cardTranscript, @NonNull CustomLinearLayout llTranscript,
      @NonNull CustomTextView tvTapToSeeTranscript, @NonNull CustomTextView tvTranscribedText) {
    this.rootView = rootView;
    this.cardTranscript = cardTranscript;
    this.llTranscript = llTranscript;
    this.tvTapToSeeTranscript = tvTapToSeeTranscript;
    this.tvTranscribedText = tvTranscribedText;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the XML root are not applied and the
    // row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // for the parent's type, while attaching happens separately below; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.row_comment_transcript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentTranscriptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out of this labeled block to the throw below, with
    // id still set to the id that failed. Later views are not looked up, so only the first missing
    // one is reported.
    missingId: {
      id = R.id.cardTranscript;
      // findChildViewById searches the views below rootView at any depth, not rootView itself.
      CustomCardView cardTranscript = ViewBindings.findChildViewById(rootView, id);
      if (cardTranscript == null) {
        break missingId;
      }

      id = R.id.llTranscript;
      CustomLinearLayout llTranscript = ViewBindings.findChildViewById(rootView, id);
      if (llTranscript == null) {
        break missingId;
      }

      id = R.id.tvTapToSeeTranscript;
      CustomTextView tvTapToSeeTranscript = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToSeeTranscript == null) {
        break missingId;
      }

      id = R.id.tvTranscribedText;
      CustomTextView tvTranscribedText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscribedText == null) {
        break missingId;
      }

      // The cast requires the root to be a CustomLinearLayout; any other type throws
      // ClassCastException rather than the NullPointerException below.
      return new RowCommentTranscriptBinding((CustomLinearLayout) rootView, cardTranscript,
          llTranscript, tvTapToSeeTranscript, tvTranscribedText);
    }
    // Example: if tvTapToSeeTranscript is absent, the first two lookups succeed, id holds
    // R.id.tvTapToSeeTranscript, and the message ends with a name of the form
    // package:id/tvTapToSeeTranscript.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
