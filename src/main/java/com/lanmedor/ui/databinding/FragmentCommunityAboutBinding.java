/*
 * Keeps direct references to the views of the community "about" layout, so callers can reach them
 * without repeated ID lookups. A caller either inflates the layout through one of the two inflate
 * methods, which pass the new view to bind, or calls bind on a view that is already inflated. bind
 * looks up each required child in a fixed order and builds the instance only when every lookup
 * succeeds. Otherwise it throws, naming the first missing ID. All fields are final, so an instance
 * keeps the views it found at bind time.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentCommunityAboutBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. bind casts it to FrameLayout, so binding a
     * view of any other type fails with a ClassCastException before any instance exists.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The six card fields are required children. bind throws rather than leave any of them null,
     * which is why every field can be marked NonNull.
     */
    @NonNull
    public final CustomCardView cardDiscord;

    @NonNull
    public final CustomCardView cardInstagram;

    @NonNull
    public final CustomCardView cardLinkedIn;

    @NonNull
    public final CustomCardView cardReddit;

    @NonNull
    public final CustomCardView cardSocialLink;

    @NonNull
    public final CustomCardView cardTwitter;

    /**
     * The image fields are found by bind after the six cards; if a card and an image are both
     * absent, the card's ID is the one reported.
     */
    @NonNull
    public final CustomImageView ivDiscord;

    @NonNull
    public final CustomImageView ivInstagram;

    @NonNull
    public final CustomImageView ivLink;

    @NonNull
    public final CustomImageView ivLinkedIn;

    @NonNull
    public final CustomImageView ivReddit;

    @NonNull
    public final CustomImageView ivTwitter;

    /**
     * llGuidelineDetails is looked up under the resource ID ll_guideline_details, not a camel-case
     * ID. Renaming that ID in the layout therefore means changing the lookup in bind as well as
     * this field.
     */
    @NonNull
    public final CustomLinearLayout llAboutMain;

    @NonNull
    public final CustomLinearLayout llCategorySection;

    @NonNull
    public final CustomLinearLayout llGuidelineDetails;

    @NonNull
    public final CustomLinearLayout llLinksSection;

    @NonNull
    public final CustomLinearLayout llModerators;

    /**
     * rvGuideline likewise comes from the ID rv_guideline, while the other two lists use IDs that
     * match their field names.
     */
    @NonNull
    public final RecyclerView rvCommunityCategories;

    @NonNull
    public final RecyclerView rvGuideline;

    @NonNull
    public final RecyclerView rvModerators;

    @NonNull
    public final ShimmerFrameLayout shimmerAboutDetails;

    @NonNull
    public final CustomTextView tvSocialLink;

    /**
     * Only stores the given views and checks nothing. Callers that build an instance directly,
     * instead of through bind, must supply views that really belong to the same layout.
     */
    public FragmentCommunityAboutBinding(@NonNull FrameLayout rootView,
            @NonNull CustomCardView cardDiscord, @NonNull CustomCardView cardInstagram,
            @NonNull CustomCardView cardLinkedIn, @NonNull CustomCardView cardReddit,
            @NonNull CustomCardView cardSocialLink, @NonNull CustomCardView cardTwitter,
            @NonNull CustomImageView ivDiscord, @NonNull CustomImageView ivInstagram,
            @NonNull CustomImageView ivLink, @NonNull CustomImageView ivLinkedIn,
            @NonNull CustomImageView ivReddit, @NonNull CustomImageView ivTwitter,
            @NonNull CustomLinearLayout llAboutMain, @NonNull CustomLinearLayout llCategorySection,
            @NonNull CustomLinearLayout llGuidelineDetails,
            @NonNull CustomLinearLayout llLinksSection, @NonNull CustomLinearLayout llModerators,
            @NonNull RecyclerView rvCommunityCategories, @NonNull RecyclerView rvGuideline,
            @NonNull RecyclerView rvModerators, @NonNull ShimmerFrameLayout shimmerAboutDetails,
            @NonNull CustomTextView tvSocialLink) {
        this.rootView = rootView;
        this.cardDiscord = cardDiscord;
        this.cardInstagram = cardInstagram;
        this.cardLinkedIn = cardLinkedIn;
        this.cardReddit = cardReddit;
        this.cardSocialLink = cardSocialLink;
        this.cardTwitter = cardTwitter;
        this.ivDiscord = ivDiscord;
        this.ivInstagram = ivInstagram;
        this.ivLink = ivLink;
        this.ivLinkedIn = ivLinkedIn;
        this.ivReddit = ivReddit;
        this.ivTwitter = ivTwitter;
        this.llAboutMain = llAboutMain;
        this.llCategorySection = llCategorySection;
        this.llGuidelineDetails = llGuidelineDetails;
        this.llLinksSection = llLinksSection;
        this.llModerators = llModerators;
        this.rvCommunityCategories = rvCommunityCategories;
        this.rvGuideline = rvGuideline;
        this.rvModerators = rvModerators;
        this.shimmerAboutDetails = shimmerAboutDetails;
        this.tvSocialLink = tvSocialLink;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the layout is inflated without parent layout
        // params and left unattached, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. The parent is
        // still passed so the inflater can use it to build the root's layout params, and attaching
        // is done separately below. This returns the layout's root rather than the parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_community_about, parent, false);
        // A caller that passes true must also pass a non-null parent. With a null parent, the
        // addView call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach. A missing view therefore throws only after the
        // root is already in the parent, and the caller never gets a binding object for it.
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityAboutBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed, and the code after the block can report it.
        int id;
        // Every lookup below first stores its ID in id, then breaks out of this block if the view
        // is absent. The final return is reached only when all 23 lookups succeed. For example, if
        // cardReddit is missing, id equals R.id.cardReddit when the break skips to the throw. The
        // lookups for the later views never run.
        missingId: {
            id = R.id.cardDiscord;
            CustomCardView cardDiscord = ViewBindings.findChildViewById(rootView, id);
            if (cardDiscord == null) {
                break missingId;
            }

            id = R.id.cardInstagram;
            CustomCardView cardInstagram = ViewBindings.findChildViewById(rootView, id);
            if (cardInstagram == null) {
                break missingId;
            }

            id = R.id.cardLinkedIn;
            CustomCardView cardLinkedIn = ViewBindings.findChildViewById(rootView, id);
            if (cardLinkedIn == null) {
                break missingId;
            }

            id = R.id.cardReddit;
            CustomCardView cardReddit = ViewBindings.findChildViewById(rootView, id);
            if (cardReddit == null) {
                break missingId;
            }

            id = R.id.cardSocialLink;
            CustomCardView cardSocialLink = ViewBindings.findChildViewById(rootView, id);
            if (cardSocialLink == null) {
                break missingId;
            }

            id = R.id.cardTwitter;
            CustomCardView cardTwitter = ViewBindings.findChildViewById(rootView, id);
            if (cardTwitter == null) {
                break missingId;
            }

            id = R.id.ivDiscord;
            CustomImageView ivDiscord = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscord == null) {
                break missingId;
            }

            id = R.id.ivInstagram;
            CustomImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
            if (ivInstagram == null) {
                break missingId;
            }

            id = R.id.ivLink;
            CustomImageView ivLink = ViewBindings.findChildViewById(rootView, id);
            if (ivLink == null) {
                break missingId;
            }

            id = R.id.ivLinkedIn;
            CustomImageView ivLinkedIn = ViewBindings.findChildViewById(rootView, id);
            if (ivLinkedIn == null) {
                break missingId;
            }

            id = R.id.ivReddit;
            CustomImageView ivReddit = ViewBindings.findChildViewById(rootView, id);
            if (ivReddit == null) {
                break missingId;
            }

            id = R.id.ivTwitter;
            CustomImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
            if (ivTwitter == null) {
                break missingId;
            }

            id = R.id.llAboutMain;
            CustomLinearLayout llAboutMain = ViewBindings.findChildViewById(rootView, id);
            if (llAboutMain == null) {
                break missingId;
            }

            id = R.id.llCategorySection;
            CustomLinearLayout llCategorySection = ViewBindings.findChildViewById(rootView, id);
            if (llCategorySection == null) {
                break missingId;
            }

            id = R.id.ll_guideline_details;
            CustomLinearLayout llGuidelineDetails = ViewBindings.findChildViewById(rootView, id);
            if (llGuidelineDetails == null) {
                break missingId;
            }

            id = R.id.llLinksSection;
            CustomLinearLayout llLinksSection = ViewBindings.findChildViewById(rootView, id);
            if (llLinksSection == null) {
                break missingId;
            }

            id = R.id.llModerators;
            CustomLinearLayout llModerators = ViewBindings.findChildViewById(rootView, id);
            if (llModerators == null) {
                break missingId;
            }

            id = R.id.rvCommunityCategories;
            RecyclerView rvCommunityCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvCommunityCategories == null) {
                break missingId;
            }

            id = R.id.rv_guideline;
            RecyclerView rvGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rvGuideline == null) {
                break missingId;
            }

            id = R.id.rvModerators;
            RecyclerView rvModerators = ViewBindings.findChildViewById(rootView, id);
            if (rvModerators == null) {
                break missingId;
            }

            id = R.id.shimmerAboutDetails;
            ShimmerFrameLayout shimmerAboutDetails = ViewBindings.findChildViewById(rootView, id);
            if (shimmerAboutDetails == null) {
                break missingId;
            }

            id = R.id.tvSocialLink;
            CustomTextView tvSocialLink = ViewBindings.findChildViewById(rootView, id);
            if (tvSocialLink == null) {
                break missingId;
            }

            // The cast is safe only when the layout's root element is a FrameLayout. The views
            // found above are passed in the same order as the constructor's parameters, and most
            // of them share a type, so swapping two arguments of the same type would still
            // compile.
            return new FragmentCommunityAboutBinding((FrameLayout) rootView, cardDiscord,
                    cardInstagram, cardLinkedIn, cardReddit, cardSocialLink, cardTwitter,
                    ivDiscord, ivInstagram, ivLink, ivLinkedIn, ivReddit, ivTwitter, llAboutMain,
                    llCategorySection, llGuidelineDetails, llLinksSection, llModerators,
                    rvCommunityCategories, rvGuideline, rvModerators, shimmerAboutDetails,
                    tvSocialLink);
        }
        // Turns the numeric ID into its full resource name, in the package:type/entry form, so the
        // error message shows which view is missing instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here instead of returning null, so a layout that is
        // missing a view fails at bind time. Callers therefore never receive a binding object with
        // an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
