/*
 * Gives typed, final references to the CustomLinearLayout root and seven descendant views of the
 * fragment_bottom_sheet_allowed_domains resource. The seven are a CustomEditText, two
 * CustomImageViews, a CustomLinearLayout, a RecyclerView, a CustomTextView and a plain View. The
 * inflate overloads inflate that resource and hand its root to bind, which can also be called on a
 * view inflated elsewhere. bind requires all seven ids to be present and throws on the first
 * absent one in its lookup order, so every field of a returned instance is non-null.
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

import com.lanmedor.core.ui.customview.CustomEditText;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class FragmentBottomSheetAllowedDomainsBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final CustomEditText etSearch;

    @NonNull
    public final CustomImageView ivClearSearchText;

    @NonNull
    public final CustomImageView ivClose;

    @NonNull
    public final CustomLinearLayout llNoResult;

    @NonNull
    public final RecyclerView rvAllowedDomains;

    @NonNull
    public final CustomTextView tvNoResult;

    @NonNull
    public final View viewDivider;

    /**
     * Stores the root and its seven children without checking them; bind is the path that
     * guarantees none is null.
     */
    public FragmentBottomSheetAllowedDomainsBinding(@NonNull CustomLinearLayout rootView,
            @NonNull CustomEditText etSearch, @NonNull CustomImageView ivClearSearchText,
            @NonNull CustomImageView ivClose, @NonNull CustomLinearLayout llNoResult,
            @NonNull RecyclerView rvAllowedDomains, @NonNull CustomTextView tvNoResult,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClearSearchText = ivClearSearchText;
        this.ivClose = ivClose;
        this.llNoResult = llNoResult;
        this.rvAllowedDomains = rvAllowedDomains;
        this.tvNoResult = tvNoResult;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetAllowedDomainsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root has no parent until the caller
        // adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetAllowedDomainsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params. false keeps
        // inflate returning the inflated view instead of parent, so bind receives the layout root.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_allowed_domains, parent, false);
        // addView here throws if parent is null, so attachToParent true needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetAllowedDomainsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return with id still
        // set to the view that was not found. For example, if etSearch and ivClearSearchText
        // resolve but ivClose does not, the message below names R.id.ivClose and the four later
        // views are never looked up.
        missingId: {
            id = R.id.etSearch;
            // findChildViewById is generic, so this assignment casts the found view. A view with
            // this id but another class throws ClassCastException instead of reaching the
            // missing-id message.
            CustomEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivClearSearchText;
            CustomImageView ivClearSearchText = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearchText == null) {
                break missingId;
            }

            id = R.id.ivClose;
            CustomImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llNoResult;
            CustomLinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
            if (llNoResult == null) {
                break missingId;
            }

            id = R.id.rvAllowedDomains;
            RecyclerView rvAllowedDomains = ViewBindings.findChildViewById(rootView, id);
            if (rvAllowedDomains == null) {
                break missingId;
            }

            id = R.id.tvNoResult;
            CustomTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResult == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            // Even the plain View is required; if it is not found, the whole bind fails like any
            // other lookup.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a CustomLinearLayout, so binding a child
            // view instead of the layout root throws ClassCastException.
            return new FragmentBottomSheetAllowedDomainsBinding((CustomLinearLayout) rootView,
                    etSearch, ivClearSearchText, ivClose, llNoResult, rvAllowedDomains, tvNoResult,
                    viewDivider);
        }
        // Reached only through a break; getResourceName turns the stored id into its resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
