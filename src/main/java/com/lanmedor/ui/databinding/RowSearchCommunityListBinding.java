/*
 * Holds typed references to the views of the row_search_community_list layout. The layout's root
 * is a card, and that root doubles as the cardCommunity field. Both inflate methods inflate the
 * layout and pass the result to bind. bind casts the root and then looks up eight required
 * children in order, building the holder only if all are found. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class RowSearchCommunityListBinding implements ViewBinding {
    @NonNull
    public final CustomMaterialCardView rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both. Changes made through
     * either field therefore affect one card.
     */
    @NonNull
    public final CustomMaterialCardView cardCommunity;

    @NonNull
    public final CustomImageView ivCommunityPrivacy;

    @NonNull
    public final CustomImageView ivDot;

    /**
     * Uses the project's DisplayPictureView type even though its id begins with ll. The lookup is
     * typed to that class.
     */
    @NonNull
    public final DisplayPictureView llCommunityDp;

    @NonNull
    public final CustomLinearLayout llRole;

    @NonNull
    public final CustomTextView tvBrandName;

    @NonNull
    public final CustomTextView tvCommunityDesc;

    @NonNull
    public final CustomTextView tvCommunityHandle;

    @NonNull
    public final CustomTextView tvNoOfCommunityMembers;

    @NonNull
    public final CustomTextView tvRoleAction;

    public RowSearchCommunityListBinding(@NonNull CustomMaterialCardView rootView,
            @NonNull CustomMaterialCardView cardCommunity,
            @NonNull CustomImageView ivCommunityPrivacy, @NonNull CustomImageView ivDot,
            @NonNull DisplayPictureView llCommunityDp, @NonNull CustomLinearLayout llRole,
            @NonNull CustomTextView tvBrandName, @NonNull CustomTextView tvCommunityDesc,
            @NonNull CustomTextView tvCommunityHandle, @NonNull CustomTextView tvNoOfCommunityMembers,
            @NonNull CustomTextView tvRoleAction) {
        this.rootView = rootView;
        this.cardCommunity = cardCommunity;
        this.ivCommunityPrivacy = ivCommunityPrivacy;
        this.ivDot = ivDot;
        this.llCommunityDp = llCommunityDp;
        this.llRole = llRole;
        this.tvBrandName = tvBrandName;
        this.tvCommunityDesc = tvCommunityDesc;
        this.tvCommunityHandle = tvCommunityHandle;
        this.tvNoOfCommunityMembers = tvNoOfCommunityMembers;
        this.tvRoleAction = tvRoleAction;
    }

    @Override
    @NonNull
    public CustomMaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the row is returned detached and its root layout attributes are not
     * applied as params.
     */
    @NonNull
    public static RowSearchCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSearchCommunityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the row itself for bind, not parent.
        // Attaching, when asked for, is done separately below.
        View root = inflater.inflate(R.layout.row_search_community_list, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSearchCommunityListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // A null lookup breaks out of this labeled block to the throw, with id left at that
        // lookup's id.
        missingId: {
            // The root itself is taken as cardCommunity rather than searched for, so no id is
            // recorded for it. A root of another type throws ClassCastException before any child
            // lookup runs.
            CustomMaterialCardView cardCommunity = (CustomMaterialCardView) rootView;

            id = R.id.ivCommunityPrivacy;
            CustomImageView ivCommunityPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (ivCommunityPrivacy == null) {
                break missingId;
            }

            id = R.id.ivDot;
            CustomImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.llCommunityDp;
            DisplayPictureView llCommunityDp = ViewBindings.findChildViewById(rootView, id);
            if (llCommunityDp == null) {
                break missingId;
            }

            id = R.id.llRole;
            CustomLinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
            if (llRole == null) {
                break missingId;
            }

            id = R.id.tvBrandName;
            CustomTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.tvCommunityDesc;
            CustomTextView tvCommunityDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunityDesc == null) {
                break missingId;
            }

            id = R.id.tvCommunityHandle;
            CustomTextView tvCommunityHandle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunityHandle == null) {
                break missingId;
            }

            id = R.id.tvNoOfCommunityMembers;
            CustomTextView tvNoOfCommunityMembers = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOfCommunityMembers == null) {
                break missingId;
            }

            id = R.id.tvRoleAction;
            CustomTextView tvRoleAction = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleAction == null) {
                break missingId;
            }

            // The root is cast a second time here for the rootView argument. It ends up as the
            // same instance as cardCommunity.
            return new RowSearchCommunityListBinding((CustomMaterialCardView) rootView, cardCommunity,
                    ivCommunityPrivacy, ivDot, llCommunityDp, llRole, tvBrandName, tvCommunityDesc,
                    tvCommunityHandle, tvNoOfCommunityMembers, tvRoleAction);
        }
        // Example: if ivCommunityPrivacy, ivDot, llCommunityDp and llRole are found but
        // tvBrandName is missing, id equals R.id.tvBrandName here. The message then ends with a
        // name of the form package:id/tvBrandName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
