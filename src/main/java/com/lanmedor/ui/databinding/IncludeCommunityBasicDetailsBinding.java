/*
 * Binds the views of the include_community_basic_details layout to typed, final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by id, wraps two nested layouts in their own
 * binding objects, and passes everything to the constructor. An instance holds nothing beyond
 * these references, and getRoot returns the root it was built from. If any required child is
 * absent, bind throws instead of returning a partial binding, so every field of a returned
 * instance refers to a found view.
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

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.CustomBrandTagView;
import com.lanmedor.ui.ui.customview.CustomFlipView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; each field is final
 * and set once, in the constructor.
 */
public final class IncludeCommunityBasicDetailsBinding implements ViewBinding {
    @NonNull
    public final CustomBrandTagView brandLayout;

    /**
     * Not looked up by id: bind fills this with the root view itself, so it is the same object as
     * rootView.
     */
    @NonNull
    public final CustomLinearLayout communityBasicDetailsMain;

    @NonNull
    public final CustomMaterialCardView cvCommunityPrivacy;

    @NonNull
    public final CustomFlipView flipView;

    @NonNull
    public final CustomImageView ivBanner;

    /**
     * Holds a binding object for a nested layout rather than a raw view; bind builds it by passing
     * the found child view to that class's bind.
     */
    @NonNull
    public final LayoutCommunitySetupDoneBinding layoutCommunitySetupDone;

    @NonNull
    public final LayoutCommunitySetupProgressBinding layoutCommunitySetupProgress;

    @NonNull
    public final DisplayPictureView llCommunityDp;

    @NonNull
    public final CustomLinearLayout llRole;

    @NonNull
    public final CustomMaterialCardView llShareCommunity;

    @NonNull
    public final RelativeLayout rlCommunityDp;

    @NonNull
    public final CustomTextView tvCommunityDesc;

    @NonNull
    public final CustomTextView tvCommunityHandle;

    @NonNull
    public final CustomTextView tvLoops;

    @NonNull
    public final CustomTextView tvMembers;

    @NonNull
    public final CustomTextView tvNoOfCommunityMembers;

    @NonNull
    public final CustomTextView tvNoOfLoops;

    @NonNull
    public final CustomTextView tvNoOfVideos;

    @NonNull
    public final CustomTextView tvRoleAction;

    @NonNull
    public final CustomTextView tvVideos;

    /**
     * Stores the given references as they are, with no null or consistency checks. bind is the
     * path that ensures each argument was found, so direct callers must supply matching views
     * themselves.
     */
    public IncludeCommunityBasicDetailsBinding(@NonNull CustomLinearLayout rootView,
            @NonNull CustomBrandTagView brandLayout,
            @NonNull CustomLinearLayout communityBasicDetailsMain,
            @NonNull CustomMaterialCardView cvCommunityPrivacy, @NonNull CustomFlipView flipView,
            @NonNull CustomImageView ivBanner,
            @NonNull LayoutCommunitySetupDoneBinding layoutCommunitySetupDone,
            @NonNull LayoutCommunitySetupProgressBinding layoutCommunitySetupProgress,
            @NonNull DisplayPictureView llCommunityDp, @NonNull CustomLinearLayout llRole,
            @NonNull CustomMaterialCardView llShareCommunity,
            @NonNull RelativeLayout rlCommunityDp, @NonNull CustomTextView tvCommunityDesc,
            @NonNull CustomTextView tvCommunityHandle, @NonNull CustomTextView tvLoops,
            @NonNull CustomTextView tvMembers, @NonNull CustomTextView tvNoOfCommunityMembers,
            @NonNull CustomTextView tvNoOfLoops, @NonNull CustomTextView tvNoOfVideos,
            @NonNull CustomTextView tvRoleAction, @NonNull CustomTextView tvVideos) {
        this.rootView = rootView;
        this.brandLayout = brandLayout;
        this.communityBasicDetailsMain = communityBasicDetailsMain;
        this.cvCommunityPrivacy = cvCommunityPrivacy;
        this.flipView = flipView;
        this.ivBanner = ivBanner;
        this.layoutCommunitySetupDone = layoutCommunitySetupDone;
        this.layoutCommunitySetupProgress = layoutCommunitySetupProgress;
        this.llCommunityDp = llCommunityDp;
        this.llRole = llRole;
        this.llShareCommunity = llShareCommunity;
        this.rlCommunityDp = rlCommunityDp;
        this.tvCommunityDesc = tvCommunityDesc;
        this.tvCommunityHandle = tvCommunityHandle;
        this.tvLoops = tvLoops;
        this.tvMembers = tvMembers;
        this.tvNoOfCommunityMembers = tvNoOfCommunityMembers;
        this.tvNoOfLoops = tvNoOfLoops;
        this.tvNoOfVideos = tvNoOfVideos;
        this.tvRoleAction = tvRoleAction;
        this.tvVideos = tvVideos;
    }

    /**
     * The root of the bound tree. bind casts the given view to CustomLinearLayout, so a root of
     * another type fails with ClassCastException once the brandLayout lookup has succeeded.
     */
    public final CustomLinearLayout rootView;

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static IncludeCommunityBasicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCommunityBasicDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed, so the inflater uses parent only to create layout params.
        // Attachment is done by hand below, so the value kept is the layout's own root; with true,
        // the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.include_community_basic_details, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing-view exception leaves the new root already
        // added to parent.
        return bind(root);
    }

    /**
     * Expects a root already inflated from this layout. Each id below is searched among rootView's
     * descendants, and the first one not found ends the search.
     */
    @NonNull
    public static IncludeCommunityBasicDetailsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the missing one can be reported after the block.
        int id;
        // Labeled block: each failed lookup jumps past it with id still naming that view. Only the
        // return at its end avoids the throw below.
        missingId: {
            id = R.id.brandLayout;
            CustomBrandTagView brandLayout = ViewBindings.findChildViewById(rootView, id);
            if (brandLayout == null) {
                break missingId;
            }

            // The root itself serves as the main container, so this field needs no lookup or null
            // check.
            CustomLinearLayout communityBasicDetailsMain = (CustomLinearLayout) rootView;

            id = R.id.cvCommunityPrivacy;
            CustomMaterialCardView cvCommunityPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (cvCommunityPrivacy == null) {
                break missingId;
            }

            id = R.id.flipView;
            CustomFlipView flipView = ViewBindings.findChildViewById(rootView, id);
            if (flipView == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            CustomImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            // The include is found as a plain View and is wrapped only after its null check, so a
            // missing include is reported by its own id.
            id = R.id.layout_community_setup_done;
            View layoutCommunitySetupDone = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommunitySetupDone == null) {
                break missingId;
            }
            // Delegates to the nested binding class with the include's root; the field keeps that
            // binding object, not the View.
            LayoutCommunitySetupDoneBinding binding_layoutCommunitySetupDone = LayoutCommunitySetupDoneBinding.bind(layoutCommunitySetupDone);

            id = R.id.layout_community_setup_progress;
            View layoutCommunitySetupProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommunitySetupProgress == null) {
                break missingId;
            }
            LayoutCommunitySetupProgressBinding binding_layoutCommunitySetupProgress = LayoutCommunitySetupProgressBinding.bind(layoutCommunitySetupProgress);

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

            id = R.id.llShareCommunity;
            CustomMaterialCardView llShareCommunity = ViewBindings.findChildViewById(rootView, id);
            if (llShareCommunity == null) {
                break missingId;
            }

            id = R.id.rlCommunityDp;
            RelativeLayout rlCommunityDp = ViewBindings.findChildViewById(rootView, id);
            if (rlCommunityDp == null) {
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

            id = R.id.tvLoops;
            CustomTextView tvLoops = ViewBindings.findChildViewById(rootView, id);
            if (tvLoops == null) {
                break missingId;
            }

            id = R.id.tvMembers;
            CustomTextView tvMembers = ViewBindings.findChildViewById(rootView, id);
            if (tvMembers == null) {
                break missingId;
            }

            id = R.id.tvNoOfCommunityMembers;
            CustomTextView tvNoOfCommunityMembers = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOfCommunityMembers == null) {
                break missingId;
            }

            id = R.id.tvNoOfLoops;
            CustomTextView tvNoOfLoops = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOfLoops == null) {
                break missingId;
            }

            id = R.id.tvNoOfVideos;
            CustomTextView tvNoOfVideos = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOfVideos == null) {
                break missingId;
            }

            id = R.id.tvRoleAction;
            CustomTextView tvRoleAction = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleAction == null) {
                break missingId;
            }

            id = R.id.tvVideos;
            CustomTextView tvVideos = ViewBindings.findChildViewById(rootView, id);
            if (tvVideos == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the
            // constructor's first parameter, so rootView and communityBasicDetailsMain end up as
            // the same object.
            return new IncludeCommunityBasicDetailsBinding((CustomLinearLayout) rootView,
                    brandLayout, communityBasicDetailsMain, cvCommunityPrivacy, flipView, ivBanner,
                    binding_layoutCommunitySetupDone, binding_layoutCommunitySetupProgress,
                    llCommunityDp, llRole, llShareCommunity, rlCommunityDp, tvCommunityDesc,
                    tvCommunityHandle, tvLoops, tvMembers, tvNoOfCommunityMembers, tvNoOfLoops,
                    tvNoOfVideos, tvRoleAction, tvVideos);
        }
        // id still holds the last value assigned, which is the first lookup in order that returned
        // null. For example, if flipView and tvVideos are both absent, the search stops at
        // flipView, and only that name is reported, in Android's package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resource name, so a layout mismatch fails
        // here with the view named instead of later through a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
