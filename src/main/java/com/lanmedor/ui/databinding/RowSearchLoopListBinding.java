package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.common.DisplayPictureView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This class is used to bind the ViewBinding for the row_search_loop_list layout.
 */
public final class RowSearchLoopListBinding implements ViewBinding {
    /**
     * The root view of the row_search_loop_list layout.
     */
    public final CustomMaterialCardView rootView;

    /**
     * The CustomMaterialCardView for the cardLock view.
     */
    @NonNull
    public final CustomMaterialCardView cardLock;

    /**
     * The CustomMaterialCardView for the cardMain view.
     */
    @NonNull
    public final CustomMaterialCardView cardMain;

    /**
     * The CustomMaterialCardView for the cardNoPost view.
     */
    @NonNull
    public final CustomMaterialCardView cardNoPost;

    /**
     * The ShapeableImageView for the ivLatestThumbnail view.
     */
    @NonNull
    public final ShapeableImageView ivLatestThumbnail;

    /**
     * The DisplayPictureView for the ivMember1 view.
     */
    @NonNull
    public final DisplayPictureView ivMember1;

    /**
     * The DisplayPictureView for the ivMember2 view.
     */
    @NonNull
    public final DisplayPictureView ivMember2;

    /**
     * The DisplayPictureView for the ivMember3 view.
     */
    @NonNull
    public final DisplayPictureView ivMember3;

    /**
     * The ShapeableImageView for the ivUnRead1 view.
     */
    @NonNull
    public final ShapeableImageView ivUnRead1;

    /**
     * The ShapeableImageView for the ivUnRead2 view.
     */
    @NonNull
    public final ShapeableImageView ivUnRead2;

    /**
     * The ShapeableImageView for the ivUnRead3 view.
     */
    @NonNull
    public final ShapeableImageView ivUnRead3;

    /**
     * The CustomLinearLayout for the llLowerContent view.
     */
    @NonNull
    public final CustomLinearLayout llLowerContent;

    /**
     * The CustomLinearLayout for the llOwnerCoHostDetails view.
     */
    @NonNull
    public final CustomLinearLayout llOwnerCoHostDetails;

    /**
     * The CustomLinearLayout for the llPostsViews view.
     */
    @NonNull
    public final CustomLinearLayout llPostsViews;

    /**
     * The CustomLinearLayout for the llUpperContent view.
     */
    @NonNull
    public final CustomLinearLayout llUpperContent;

    /**
     * The RelativeLayout for the rlImagesContainer view.
     */
    @NonNull
    public final RelativeLayout rlImagesContainer;

    /**
     * The RelativeLayout for the rlLoopTile view.
     */
    @NonNull
    public final RelativeLayout rlLoopTile;

    /**
     * The RelativeLayout for the rlLowerBg view.
     */
    @NonNull
    public final RelativeLayout rlLowerBg;

    /**
     * The RelativeLayout for the rlUnReadContainer view.
     */
    @NonNull
    public final RelativeLayout rlUnReadContainer;

    /**
     * The TableLayout for the tbLoopUpdates view.
     */
    @NonNull
    public final TableLayout tbLoopUpdates;

    /**
     * The CustomTextView for the tvConvTime view.
     */
    @NonNull
    public final CustomTextView tvConvTime;

    /**
     * The CustomTextView for the tvLatestActivities view.
     */
    @NonNull
    public final CustomTextView tvLatestActivities;

    /**
     * The CustomTextView for the tvLoopDesc view.
     */
    @NonNull
    public final CustomTextView tvLoopDesc;

    /**
     * The CustomTextView for the tvLoopName view.
     */
    @NonNull
    public final CustomTextView tvLoopName;

    /**
     * The CustomTextView for the tvNewVideos view.
     */
    @NonNull
    public final CustomTextView tvNewVideos;

    /**
     * The CustomTextView for the tvNoOfPosts view.
     */
    @NonNull
    public final CustomTextView tvNoOfPosts;

    /**
     * The CustomTextView for the tvNoOfViews view.
     */
    @NonNull
    public final CustomTextView tvNoOfViews;

    /**
     * The CustomTextView for the tvOtherCoHosts view.
     */
    @NonNull
    public final CustomTextView tvOtherCoHosts;

    /**
     * The CustomTextView for the tvOwner view.
     */
    @NonNull
    public final CustomTextView tvOwner;

    /**
     * The CustomTextView for the tvPosted view.
     */
    @NonNull
    public final CustomTextView tvPosted;

    /**
     * The CustomTextView for the tvPosts view.
     */
    @NonNull
    public final CustomTextView tvPosts;

    /**
     * The CustomTextView for the tvViews view.
     */
    @NonNull
    public final CustomTextView tvViews;

    /**
     * The CustomTextView for the tvVisibleToCollaboratorsOnly view.
     */
    @NonNull
    public final CustomTextView tvVisibleToCollaboratorsOnly;

    /**
     * The constructor for the RowSearchLoopListBinding class.
     * @param rootView The CustomMaterialCardView for the root view.
     * @param cardLock The CustomMaterialCardView for the cardLock view.
     * @param cardMain The CustomMaterialCardView for the cardMain view.
     * @param cardNoPost The CustomMaterialCardView for the cardNoPost view.
     * @param ivLatestThumbnail The ShapeableImageView for the ivLatestThumbnail view.
     * @param ivMember1 The DisplayPictureView for the ivMember1 view.
     * @param ivMember2 The DisplayPictureView for the ivMember2 view.
     * @param ivMember3 The DisplayPictureView for the ivMember3 view.
     * @param ivUnRead1 The ShapeableImageView for the ivUnRead1 view.
     * @param ivUnRead2 The ShapeableImageView for the ivUnRead2 view.
     * @param ivUnRead3 The ShapeableImageView for the ivUnRead3 view.
     * @param llLowerContent The CustomLinearLayout for the llLowerContent view.
     * @param llOwnerCoHostDetails The CustomLinearLayout for the llOwnerCoHostDetails view.
     * @param llPostsViews The CustomLinearLayout for the llPostsViews view.
     * @param llUpperContent The CustomLinearLayout for the llUpperContent view.
     * @param rlImagesContainer The RelativeLayout for the rlImagesContainer view.
     * @param rlLoopTile The RelativeLayout for the rlLoopTile view.
     * @param rlLowerBg The RelativeLayout for the rlLowerBg view.
     * @param rlUnReadContainer The RelativeLayout for the rlUnReadContainer view.
     * @param tbLoopUpdates The TableLayout for the tbLoopUpdates view.
     * @param tvConvTime The CustomTextView for the tvConvTime view.
     * @param tvLatestActivities The CustomTextView for the tvLatestActivities view.
     * @param tvLoopDesc The CustomTextView for the tvLoopDesc view.
     * @param tvLoopName The CustomTextView for the tvLoopName view.
     * @param tvNewVideos The CustomTextView for the tvNewVideos view.
     * @param tvNoOfPosts The CustomTextView for the tvNoOfPosts view.
     * @param tvNoOfViews The CustomTextView for the tvNoOfViews view.
     * @param tvOtherCoHosts The CustomTextView for the tvOtherCoHosts view.
     * @param tvOwner The CustomTextView for the tvOwner view.
     * @param tvPosted The CustomTextView for the tvPosted view.
     * @param tvPosts The CustomTextView for the tvPosts view.
     * @param tvViews The CustomTextView for the tvViews view.
     * @param tvVisibleToCollaboratorsOnly The CustomTextView for the tvVisibleToCollaboratorsOnly view.
     */
    public RowSearchLoopListBinding(@NonNull CustomMaterialCardView rootView,
            @NonNull CustomMaterialCardView cardLock, @NonNull CustomMaterialCardView cardMain,
            @NonNull CustomMaterialCardView cardNoPost, @NonNull ShapeableImageView ivLatestThumbnail,
            @NonNull DisplayPictureView ivMember1, @NonNull DisplayPictureView ivMember2,
            @NonNull DisplayPictureView ivMember3, @NonNull ShapeableImageView ivUnRead1,
            @NonNull ShapeableImageView ivUnRead2, @NonNull ShapeableImageView ivUnRead3,
            @NonNull CustomLinearLayout llLowerContent, @NonNull CustomLinearLayout llOwnerCoHostDetails,
            @NonNull CustomLinearLayout llPostsViews, @NonNull CustomLinearLayout llUpperContent,
            @NonNull RelativeLayout rlImagesContainer, @NonNull RelativeLayout rlLoopTile,
            @NonNull RelativeLayout rlLowerBg, @NonNull RelativeLayout rlUnReadContainer,
            @NonNull TableLayout tbLoopUpdates, @NonNull CustomTextView tvConvTime,
            @NonNull CustomTextView tvLatestActivities, @NonNull CustomTextView tvLoopDesc,
            @NonNull CustomTextView tvLoopName, @NonNull CustomTextView tvNewVideos,
            @NonNull CustomTextView tvNoOfPosts, @NonNull CustomTextView tvNoOfViews,
            @NonNull CustomTextView tvOtherCoHosts, @NonNull CustomTextView tvOwner,
            @NonNull CustomTextView tvPosted, @NonNull CustomTextView tvPosts,
            @NonNull CustomTextView tvViews, @NonNull CustomTextView tvVisibleToCollaboratorsOnly) {
        // Every argument is stored as is, with no null check, so the @NonNull contract on each
        // view is kept only by bind, which returns early if any lookup fails.
        this.rootView = rootView;
        this.cardLock = cardLock;
        this.cardMain = cardMain;
        this.cardNoPost = cardNoPost;
        this.ivLatestThumbnail = ivLatestThumbnail;
        this.ivMember1 = ivMember1;
        this.ivMember2 = ivMember2;
        this.ivMember3 = ivMember3;
        this.ivUnRead1 = ivUnRead1;
        this.ivUnRead2 = ivUnRead2;
        this.ivUnRead3 = ivUnRead3;
        this.llLowerContent = llLowerContent;
        this.llOwnerCoHostDetails = llOwnerCoHostDetails;
        this.llPostsViews = llPostsViews;
        this.llUpperContent = llUpperContent;
        this.rlImagesContainer = rlImagesContainer;
        this.rlLoopTile = rlLoopTile;
        this.rlLowerBg = rlLowerBg;
        this.rlUnReadContainer = rlUnReadContainer;
        this.tbLoopUpdates = tbLoopUpdates;
        this.tvConvTime = tvConvTime;
        this.tvLatestActivities = tvLatestActivities;
        this.tvLoopDesc = tvLoopDesc;
        this.tvLoopName = tvLoopName;
        this.tvNewVideos = tvNewVideos;
        this.tvNoOfPosts = tvNoOfPosts;
        this.tvNoOfViews = tvNoOfViews;
        this.tvOtherCoHosts = tvOtherCoHosts;
        this.tvOwner = tvOwner;
        this.tvPosted = tvPosted;
        this.tvPosts = tvPosts;
        this.tvViews = tvViews;
        this.tvVisibleToCollaboratorsOnly = tvVisibleToCollaboratorsOnly;
    }

    /**
     * The getter for the rootView.
     * @return The CustomMaterialCardView for the rootView.
     */
    @Override
    @NonNull
    public CustomMaterialCardView getRoot() {
        // Returns the same root card that bind received and that cardMain holds.
        return rootView;
    }

    /**
     * Inflate the layout for the RowSearchLoopListBinding.
     * @param inflater The LayoutInflater for the RowSearchLoopListBinding.
     * @return The RowSearchLoopListBinding for the row_search_loop_list layout.
     */
    @NonNull
    public static RowSearchLoopListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent. This suits
        // callers that set the params themselves or add the view later.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout for the RowSearchLoopListBinding.
     * @param inflater The LayoutInflater for the RowSearchLoopListBinding.
     * @param parent The ViewGroup for the RowSearchLoopListBinding.
     * @param attachToParent Whether to attach the RowSearchLoopListBinding to the ViewGroup.
     * @return The RowSearchLoopListBinding for the row_search_loop_list layout.
     */
    @NonNull
    public static RowSearchLoopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false for attaching, so parent is used only to resolve the
        // root's layout params. Attaching happens through addView below, which keeps a single code
        // path for building the binding.
        View root = inflater.inflate(R.layout.row_search_loop_list, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException. The
        // @Nullable parent is acceptable only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind returns the binding or throws. Since inflation always uses this layout, a throw
        // here means the layout and this class have diverged.
        return bind(root);
    }

    /**
     * Bind the root view to the RowSearchLoopListBinding.
     * @param rootView The root view for the RowSearchLoopListBinding.
     * @return The RowSearchLoopListBinding for the row_search_loop_list layout.
     */
    @NonNull
    public static RowSearchLoopListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in a fixed order and each one first stores its ID in id. When a view
            // is missing, the block exits with id still naming that view, so the exception after
            // the block reports the first missing view in this order.
            id = R.id.cardLock;
            CustomMaterialCardView cardLock = ViewBindings.findChildViewById(rootView, id);
            if (cardLock == null) {
                break missingId;
            }

            // cardMain is the root itself, not a child, so it is cast rather than looked up, and
            // cardMain and rootView refer to the same view. A root that is not a
            // CustomMaterialCardView throws ClassCastException here, not the missing-view
            // exception below.
            CustomMaterialCardView cardMain = (CustomMaterialCardView) rootView;

            id = R.id.cardNoPost;
            CustomMaterialCardView cardNoPost = ViewBindings.findChildViewById(rootView, id);
            if (cardNoPost == null) {
                break missingId;
            }

            id = R.id.ivLatestThumbnail;
            ShapeableImageView ivLatestThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivLatestThumbnail == null) {
                break missingId;
            }

            id = R.id.ivMember1;
            DisplayPictureView ivMember1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMember1 == null) {
                break missingId;
            }

            id = R.id.ivMember2;
            DisplayPictureView ivMember2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMember2 == null) {
                break missingId;
            }

            id = R.id.ivMember3;
            DisplayPictureView ivMember3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMember3 == null) {
                break missingId;
            }

            id = R.id.ivUnRead1;
            ShapeableImageView ivUnRead1 = ViewBindings.findChildViewById(rootView, id);
            if (ivUnRead1 == null) {
                break missingId;
            }

            id = R.id.ivUnRead2;
            ShapeableImageView ivUnRead2 = ViewBindings.findChildViewById(rootView, id);
            if (ivUnRead2 == null) {
                break missingId;
            }

            id = R.id.ivUnRead3;
            ShapeableImageView ivUnRead3 = ViewBindings.findChildViewById(rootView, id);
            if (ivUnRead3 == null) {
                break missingId;
            }

            id = R.id.llLowerContent;
            CustomLinearLayout llLowerContent = ViewBindings.findChildViewById(rootView, id);
            if (llLowerContent == null) {
                break missingId;
            }

            id = R.id.llOwnerCoHostDetails;
            CustomLinearLayout llOwnerCoHostDetails = ViewBindings.findChildViewById(rootView, id);
            if (llOwnerCoHostDetails == null) {
                break missingId;
            }

            id = R.id.llPostsViews;
            CustomLinearLayout llPostsViews = ViewBindings.findChildViewById(rootView, id);
            if (llPostsViews == null) {
                break missingId;
            }

            id = R.id.llUpperContent;
            CustomLinearLayout llUpperContent = ViewBindings.findChildViewById(rootView, id);
            if (llUpperContent == null) {
                break missingId;
            }

            id = R.id.rlImagesContainer;
            RelativeLayout rlImagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlImagesContainer == null) {
                break missingId;
            }

            id = R.id.rlLoopTile;
            RelativeLayout rlLoopTile = ViewBindings.findChildViewById(rootView, id);
            if (rlLoopTile == null) {
                break missingId;
            }

            id = R.id.rlLowerBg;
            RelativeLayout rlLowerBg = ViewBindings.findChildViewById(rootView, id);
            if (rlLowerBg == null) {
                break missingId;
            }

            id = R.id.rlUnReadContainer;
            RelativeLayout rlUnReadContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlUnReadContainer == null) {
                break missingId;
            }

            id = R.id.tbLoopUpdates;
            TableLayout tbLoopUpdates = ViewBindings.findChildViewById(rootView, id);
            if (tbLoopUpdates == null) {
                break missingId;
            }

            id = R.id.tvConvTime;
            CustomTextView tvConvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvConvTime == null) {
                break missingId;
            }

            id = R.id.tvLatestActivities;
            CustomTextView tvLatestActivities = ViewBindings.findChildViewById(rootView, id);
            if (tvLatestActivities == null) {
                break missingId;
            }

            id = R.id.tvLoopDesc;
            CustomTextView tvLoopDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLoopDesc == null) {
                break missingId;
            }

            id = R.id.tvLoopName;
            CustomTextView tvLoopName = ViewBindings.findChildViewById(rootView, id);
            if (tvLoopName == null) {
                break missingId;
            }

            id = R.id.tvNewVideos;
            CustomTextView tvNewVideos = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVideos == null) {
                break missingId;
            }

            id = R.id.tvNoOfPosts;
            CustomTextView tvNoOfPosts = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOfPosts == null) {
                break missingId;
            }

            id = R.id.tvNoOfViews;
            CustomTextView tvNoOfViews = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOfViews == null) {
                break missingId;
            }

            id = R.id.tvOtherCoHosts;
            CustomTextView tvOtherCoHosts = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherCoHosts == null) {
                break missingId;
            }

            id = R.id.tvOwner;
            CustomTextView tvOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvOwner == null) {
                break missingId;
            }

            id = R.id.tvPosted;
            CustomTextView tvPosted = ViewBindings.findChildViewById(rootView, id);
            if (tvPosted == null) {
                break missingId;
            }

            id = R.id.tvPosts;
            CustomTextView tvPosts = ViewBindings.findChildViewById(rootView, id);
            if (tvPosts == null) {
                break missingId;
            }

            id = R.id.tvViews;
            CustomTextView tvViews = ViewBindings.findChildViewById(rootView, id);
            if (tvViews == null) {
                break missingId;
            }

            id = R.id.tvVisibleToCollaboratorsOnly;
            CustomTextView tvVisibleToCollaboratorsOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvVisibleToCollaboratorsOnly == null) {
                break missingId;
            }

            // Reaching this point means every lookup above returned a view, so every field given
            // to the constructor is non-null. cardMain and the first argument are the same object.
            return new RowSearchLoopListBinding((CustomMaterialCardView) rootView, cardLock,
                    cardMain, cardNoPost, ivLatestThumbnail, ivMember1, ivMember2, ivMember3,
                    ivUnRead1, ivUnRead2, ivUnRead3, llLowerContent, llOwnerCoHostDetails,
                    llPostsViews, llUpperContent, rlImagesContainer, rlLoopTile, rlLowerBg,
                    rlUnReadContainer, tbLoopUpdates, tvConvTime, tvLatestActivities, tvLoopDesc,
                    tvLoopName, tvNewVideos, tvNoOfPosts, tvNoOfViews, tvOtherCoHosts, tvOwner,
                    tvPosted, tvPosts, tvViews, tvVisibleToCollaboratorsOnly);
        }
        // id holds the ID of the lookup that failed, so the message names the view by its resource
        // name. getResourceName throws if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used for the missing view, so callers catching binding
        // failures must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
