/*
 * Turns the new-guideline screen layout into one object that holds typed references to its views.
 * `inflate` builds the view tree from `R.layout.activity_new_guideline`, attaches it to a parent
 * only on request, and then passes the root to `bind`. `bind` looks up each required child by id
 * and returns a filled holder, or throws if any child is absent. Callers therefore get either a
 * complete binding or an exception, never a partly filled one.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomEditTextWithError;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityNewGuidelineBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final CustomTextView cancelTv;

    @NonNull
    public final CustomEditTextWithError etNewGuideTitle;

    @NonNull
    public final CustomEditTextWithError etNewGuidelineDsc;

    @NonNull
    public final CustomTextView saveTV;

    @NonNull
    public final CustomTextView tvNewGuidline;

    /**
     * Stores the references exactly as given, with no checks of its own. The `bind` method is the
     * path that guarantees none of them is null.
     */
    public ActivityNewGuidelineBinding(@NonNull CustomLinearLayout rootView,
            @NonNull CustomTextView cancelTv, @NonNull CustomEditTextWithError etNewGuideTitle,
            @NonNull CustomEditTextWithError etNewGuidelineDsc, @NonNull CustomTextView saveTV,
            @NonNull CustomTextView tvNewGuidline) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.etNewGuideTitle = etNewGuideTitle;
        this.etNewGuidelineDsc = etNewGuidelineDsc;
        this.saveTV = saveTV;
        this.tvNewGuidline = tvNewGuidline;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewGuidelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot as false even when a parent is given, so the parent only supplies
        // layout params here. Attaching is done separately by `addView`, which means a true
        // `attachToParent` needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_guideline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewGuidelineBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns `id` before searching, so breaking out of this labelled block leaves
        // `id` at the first view that was not found. For example, if `cancelTv` and
        // `etNewGuideTitle` resolve but `etNewGuidelineDsc` does not, the exception names
        // `etNewGuidelineDsc` and the two later ids are never checked.
        missingId: {
            id = R.id.cancelTv;
            // `findChildViewById` searches only the root's children, never the root itself. Its
            // result is cast to the declared type, so a view with this id but of another class
            // fails here with a `ClassCastException`.
            CustomTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.etNewGuideTitle;
            CustomEditTextWithError etNewGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (etNewGuideTitle == null) {
                break missingId;
            }

            id = R.id.etNewGuidelineDsc;
            CustomEditTextWithError etNewGuidelineDsc = ViewBindings.findChildViewById(rootView, id);
            if (etNewGuidelineDsc == null) {
                break missingId;
            }

            id = R.id.saveTV;
            CustomTextView saveTV = ViewBindings.findChildViewById(rootView, id);
            if (saveTV == null) {
                break missingId;
            }

            id = R.id.tvNewGuidline;
            CustomTextView tvNewGuidline = ViewBindings.findChildViewById(rootView, id);
            if (tvNewGuidline == null) {
                break missingId;
            }

            // This cast requires the layout's root to be a `CustomLinearLayout`; any other root
            // type throws `ClassCastException` at this point.
            return new ActivityNewGuidelineBinding((CustomLinearLayout) rootView, cancelTv,
                    etNewGuideTitle, etNewGuidelineDsc, saveTV, tvNewGuidline);
        }
        // `getResourceName` turns the numeric id into its package:type/entry name, so the message
        // carries a readable view name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
