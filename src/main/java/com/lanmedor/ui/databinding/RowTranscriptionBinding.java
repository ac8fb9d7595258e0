package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/**
 * This class is used to bind the ViewBinding for the row_transcription layout.
 */
public final class RowTranscriptionBinding implements ViewBinding {
    /**
     * Root of the row_transcription layout. Unlike the other two views, it is not also exposed
     * under a separate field.
     */
    public final RelativeLayout rootView;

    /**
     * The CustomCardView for the cvMain view.
     */
    @NonNull
    public final CustomCardView cvMain;

    /**
     * The CustomTextView for the tvTranscribedText view.
     */
    @NonNull
    public final CustomTextView tvTranscribedText;

    /**
     * The constructor for the RowTranscriptionBinding class.
     * @param rootView The RelativeLayout for the root view.
     * @param cvMain The CustomCardView for the cvMain view.
     * @param tvTranscribedText The CustomTextView for the tvTranscribedText view.
     */
    public RowTranscriptionBinding(@NonNull RelativeLayout rootView, @NonNull CustomCardView cvMain,
            @NonNull CustomTextView tvTranscribedText) {
        // The fields are assigned as given. Non-null values are ensured only when the binding is
        // created through bind.
        this.rootView = rootView;
        this.cvMain = cvMain;
        this.tvTranscribedText = tvTranscribedText;
    }

    /**
     * The getter for the rootView.
     * @return The RelativeLayout for the rootView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout for the RowTranscriptionBinding.
     * @param inflater The LayoutInflater for the RowTranscriptionBinding.
     * @return The RowTranscriptionBinding for the row_transcription layout.
     */
    @NonNull
    public static RowTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout for the RowTranscriptionBinding.
     * @param inflater The LayoutInflater for the RowTranscriptionBinding.
     * @param parent The ViewGroup for the RowTranscriptionBinding.
     * @param attachToParent Whether to attach the RowTranscriptionBinding to the ViewGroup.
     * @return The RowTranscriptionBinding for the row_transcription layout.
     */
    @NonNull
    public static RowTranscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches to parent directly. Attaching is done by addView below when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.row_transcription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the root view to the RowTranscriptionBinding.
     * @param rootView The root view for the RowTranscriptionBinding.
     * @return The RowTranscriptionBinding for the row_transcription layout.
     */
    @NonNull
    public static RowTranscriptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so a missing cvMain is reported ahead of a
            // missing tvTranscribedText.
            id = R.id.cvMain;
            CustomCardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.tvTranscribedText;
            CustomTextView tvTranscribedText = ViewBindings.findChildViewById(rootView, id);
            if (tvTranscribedText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout. This check
            // happens only after both child lookups succeed.
            return new RowTranscriptionBinding((RelativeLayout) rootView, cvMain,
                    tvTranscribedText);
        }
        // Builds the exception message from the resource name of the first ID that could not be
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
