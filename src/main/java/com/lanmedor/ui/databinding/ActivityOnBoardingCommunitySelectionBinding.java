/*
 * Binds the onboarding community-selection layout: an app bar with a collapsing toolbar, a
 * coordinator, buttons, a card, image and text views, a list, a shimmer layout, a divider, and an
 * included toolbar. `inflate` creates the tree from
 * `R.layout.activity_on_boarding_community_selection` and passes its root to `bind`. `bind`
 * resolves every child in a fixed order and wraps the included toolbar's view in its own
 * `GenuinToolbarBinding` before building the holder. All views and the nested binding are
 * required, and the first one found missing aborts the bind with an exception naming it.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityOnBoardingCommunitySelectionBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CustomMaterialButton btnContinue;

    @NonNull
    public final CustomMaterialButton btnCreateCommunity;

    @NonNull
    public final CustomMaterialCardView cardCommunity;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Holds a nested binding for the included toolbar rather than a raw view. Its content comes
     * from `GenuinToolbarBinding.bind`, applied to the child found under `R.id.genuinToolbar`.
     */
    @NonNull
    public final GenuinToolbarBinding genuinToolbar;

    @NonNull
    public final CustomImageView ivCommunityPrivacy;

    @NonNull
    public final CustomImageView ivDot;

    /**
     * The declared type is `DisplayPictureView`, so the child with this id must be that class or a
     * subclass. Any other class fails the cast in `bind`.
     */
    @NonNull
    public final DisplayPictureView llCommunityDp;

    @NonNull
    public final RelativeLayout llCreateYourOwn;

    @NonNull
    public final CustomLinearLayout llInvitedCommunity;

    @NonNull
    public final CustomLinearLayout llRole;

    @NonNull
    public final RecyclerView rvCommunities;

    @NonNull
    public final ShimmerFrameLayout shimmerRTSelection;

    @NonNull
    public final CustomTextView tvBrandName;

    @NonNull
    public final CustomTextView tvCommunityDesc;

    @NonNull
    public final CustomTextView tvCommunityHandle;

    @NonNull
    public final CustomTextView tvInviteText;

    @NonNull
    public final CustomTextView tvNoOfCommunityMembers;

    @NonNull
    public final CustomTextView tvNotNow;

    @NonNull
    public final CustomTextView tvRoleAction;

    /**
     * Typed as a plain `View`, so any view class carrying this id is accepted without a cast
     * failure.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Takes 24 references whose order must match the single call in `bind`. Several neighbouring
     * parameters share a type, such as the nine `CustomTextView` ones and the two
     * `CustomMaterialButton` ones, so a reordering there would compile silently while binding the
     * wrong views.
     */
    public ActivityOnBoardingCommunitySelectionBinding(@NonNull CustomLinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull CustomMaterialButton btnContinue,
            @NonNull CustomMaterialButton btnCreateCommunity,
            @NonNull CustomMaterialCardView cardCommunity,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull GenuinToolbarBinding genuinToolbar,
            @NonNull CustomImageView ivCommunityPrivacy, @NonNull CustomImageView ivDot,
            @NonNull DisplayPictureView llCommunityDp, @NonNull RelativeLayout llCreateYourOwn,
            @NonNull CustomLinearLayout llInvitedCommunity, @NonNull CustomLinearLayout llRole,
            @NonNull RecyclerView rvCommunities, @NonNull ShimmerFrameLayout shimmerRTSelection,
            @NonNull CustomTextView tvBrandName, @NonNull CustomTextView tvCommunityDesc,
            @NonNull CustomTextView tvCommunityHandle, @NonNull CustomTextView tvInviteText,
            @NonNull CustomTextView tvNoOfCommunityMembers, @NonNull CustomTextView tvNotNow,
            @NonNull CustomTextView tvRoleAction, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnContinue = btnContinue;
        this.btnCreateCommunity = btnCreateCommunity;
        this.cardCommunity = cardCommunity;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.genuinToolbar = genuinToolbar;
        this.ivCommunityPrivacy = ivCommunityPrivacy;
        this.ivDot = ivDot;
        this.llCommunityDp = llCommunityDp;
        this.llCreateYourOwn = llCreateYourOwn;
        this.llInvitedCommunity = llInvitedCommunity;
        this.llRole = llRole;
        this.rvCommunities = rvCommunities;
        this.shimmerRTSelection = shimmerRTSelection;
        this.tvBrandName = tvBrandName;
        this.tvCommunityDesc = tvCommunityDesc;
        this.tvCommunityHandle = tvCommunityHandle;
        this.tvInviteText = tvInviteText;
        this.tvNoOfCommunityMembers = tvNoOfCommunityMembers;
        this.tvNotNow = tvNotNow;
        this.tvRoleAction = tvRoleAction;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnBoardingCommunitySelectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is returned detached and without
        // parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnBoardingCommunitySelectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps control of attachment in this method. The
        // `addView` call below runs only when asked, and it needs a non-null parent when
        // `attachToParent` is true.
        View root = inflater.inflate(R.layout.activity_on_boarding_community_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnBoardingCommunitySelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each of the 21 lookups stores its id in `id` before searching. A null result breaks to
        // the error path with `id` naming exactly that view, and the lookups after it are not
        // attempted.
        missingId: {
            id = R.id.appBarLayout;
            // `findChildViewById` looks only beneath the root. The generic result is cast to
            // `AppBarLayout` on assignment, so a mismatched class throws `ClassCastException`
            // before the null check runs.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            CustomMaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnCreateCommunity;
            CustomMaterialButton btnCreateCommunity = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateCommunity == null) {
                break missingId;
            }

            id = R.id.cardCommunity;
            CustomMaterialCardView cardCommunity = ViewBindings.findChildViewById(rootView, id);
            if (cardCommunity == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.genuinToolbar;
            // Fetched as a plain `View` because the typing of the included layout is left to its
            // own binding on the next step.
            View genuinToolbar = ViewBindings.findChildViewById(rootView, id);
            if (genuinToolbar == null) {
                break missingId;
            }
            // Runs only after the null check has passed, so the nested bind is never handed null.
            // Any exception it throws propagates out of this method in place of the missing-id
            // error below.
            GenuinToolbarBinding binding_genuinToolbar = GenuinToolbarBinding.bind(genuinToolbar);

            // Lookups resume on the outer root after the nested bind. That nested bind does not
            // change `id`, so a later failure is still reported under the outer view's id.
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

            id = R.id.llCreateYourOwn;
            // Declared as `RelativeLayout`, so this child must be a `RelativeLayout` or one of its
            // subclasses for the cast to succeed.
            RelativeLayout llCreateYourOwn = ViewBindings.findChildViewById(rootView, id);
            if (llCreateYourOwn == null) {
                break missingId;
            }

            id = R.id.llInvitedCommunity;
            CustomLinearLayout llInvitedCommunity = ViewBindings.findChildViewById(rootView, id);
            if (llInvitedCommunity == null) {
                break missingId;
            }

            id = R.id.llRole;
            CustomLinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
            if (llRole == null) {
                break missingId;
            }

            id = R.id.rvCommunities;
            RecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
            if (rvCommunities == null) {
                break missingId;
            }

            id = R.id.shimmerRTSelection;
            ShimmerFrameLayout shimmerRTSelection = ViewBindings.findChildViewById(rootView, id);
            if (shimmerRTSelection == null) {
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

            id = R.id.tvInviteText;
            CustomTextView tvInviteText = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteText == null) {
                break missingId;
            }

            id = R.id.tvNoOfCommunityMembers;
            CustomTextView tvNoOfCommunityMembers = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOfCommunityMembers == null) {
                break missingId;
            }

            id = R.id.tvNotNow;
            CustomTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
            if (tvNotNow == null) {
                break missingId;
            }

            id = R.id.tvRoleAction;
            CustomTextView tvRoleAction = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleAction == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            // The final lookup; once it is non-null, every required view has been found.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Passes the nested `binding_genuinToolbar`, not the raw toolbar view, in the
            // genuinToolbar position. The root is cast to `CustomLinearLayout` here, so a
            // different root type throws only after all lookups have already succeeded.
            return new ActivityOnBoardingCommunitySelectionBinding((CustomLinearLayout) rootView,
                    appBarLayout, btnContinue, btnCreateCommunity, cardCommunity,
                    collapsingToolbar, coordinator, binding_genuinToolbar, ivCommunityPrivacy,
                    ivDot, llCommunityDp, llCreateYourOwn, llInvitedCommunity, llRole,
                    rvCommunities, shimmerRTSelection, tvBrandName, tvCommunityDesc,
                    tvCommunityHandle, tvInviteText, tvNoOfCommunityMembers, tvNotNow,
                    tvRoleAction, viewDivider);
        }
        // Resolves the id of whichever lookup failed into its resource entry name. For example, a
        // layout without `tvNotNow` yields a message naming the `tvNotNow` entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
