/*
 * Gives typed, ready-found references to every view in the include_collapse_view layout, so
 * callers avoid repeated id lookups. The inflate methods inflate the layout unattached, optionally
 * add it to a parent, and then pass the inflated root to bind. bind looks up each required child
 * by id in a fixed order. It either returns an instance holding all of them or throws as soon as
 * one is absent, naming that id. Once constructed, an instance only holds final view references
 * and changes nothing itself.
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
import com.lanmedor.core.ui.customview.CustomBgRelativeLayout;
import com.lanmedor.core.ui.customview.CustomCardView;
import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

/** ViewBinding implementation of R.layout.include_collapse_view */
public final class IncludeCollapseViewBinding implements ViewBinding {

    /**
     * Each view field is final and set once by the constructor. When the instance is built through
     * bind, each field refers to the view below rootView that carries the id of the same name, so
     * UI updates change that view's state rather than this field.
     */
    @NonNull
    public final CustomTextView btnEditProfile;

    @NonNull
    public final CustomCardView cardInstagram;

    @NonNull
    public final CustomCardView cardLinkedIn;

    @NonNull
    public final CustomCardView cardTiktok;

    @NonNull
    public final CustomCardView cardTwitter;

    @NonNull
    public final CustomCardView cardYoutube;

    @NonNull
    public final CustomMaterialCardView flQRCode;

    @NonNull
    public final CustomImageView ivInstagram;

    @NonNull
    public final CustomImageView ivLinkedIn;

    @NonNull
    public final CustomImageView ivTiktok;

    @NonNull
    public final CustomImageView ivTwitter;

    @NonNull
    public final CustomImageView ivYoutube;

    @NonNull
    public final DisplayPictureView llDp;

    @NonNull
    public final CustomMaterialCardView llEditProfile;

    @NonNull
    public final CustomLinearLayout llNoOfCommunities;

    @NonNull
    public final CustomLinearLayout llProfile;

    @NonNull
    public final CustomMaterialCardView llShareProfile;

    @NonNull
    public final CustomLinearLayout llSocialProfiles;

    @NonNull
    public final CustomLinearLayout llVideos;

    @NonNull
    public final CustomLinearLayout llViewCount;

    @NonNull
    public final CustomLinearLayout llViews;

    /**
     * main is not looked up by id: bind passes the root itself here, so when built through bind,
     * main and rootView refer to the same object.
     */
    @NonNull
    public final CustomBgRelativeLayout main;

    /**
     * Unlike its siblings, this one is typed as the platform RelativeLayout, so the layout may use
     * any RelativeLayout subclass for this id without bind failing its cast.
     */
    @NonNull
    public final RelativeLayout rlProfilePicView;

    @NonNull
    public final CustomTextView tvBio;

    @NonNull
    public final CustomTextView tvCommunities;

    @NonNull
    public final CustomTextView tvCommunityCountLabel;

    @NonNull
    public final CustomTextView tvUserName;

    @NonNull
    public final CustomTextView tvVideoCountLabel;

    @NonNull
    public final CustomTextView tvVideos;

    @NonNull
    public final CustomTextView tvViewCountLabel;

    @NonNull
    public final CustomTextView tvViews;

    /**
     * Takes views already resolved by bind. The constructor only stores them and runs no null or
     * type checks of its own, so a direct caller has to supply matching, non-null views.
     */
    public IncludeCollapseViewBinding(@NonNull CustomBgRelativeLayout rootView,
            @NonNull CustomTextView btnEditProfile, @NonNull CustomCardView cardInstagram,
            @NonNull CustomCardView cardLinkedIn, @NonNull CustomCardView cardTiktok,
            @NonNull CustomCardView cardTwitter, @NonNull CustomCardView cardYoutube,
            @NonNull CustomMaterialCardView flQRCode, @NonNull CustomImageView ivInstagram,
            @NonNull CustomImageView ivLinkedIn, @NonNull CustomImageView ivTiktok,
            @NonNull CustomImageView ivTwitter, @NonNull CustomImageView ivYoutube,
            @NonNull DisplayPictureView llDp, @NonNull CustomMaterialCardView llEditProfile,
            @NonNull CustomLinearLayout llNoOfCommunities, @NonNull CustomLinearLayout llProfile,
            @NonNull CustomMaterialCardView llShareProfile,
            @NonNull CustomLinearLayout llSocialProfiles, @NonNull CustomLinearLayout llVideos,
            @NonNull CustomLinearLayout llViewCount, @NonNull CustomLinearLayout llViews,
            @NonNull CustomBgRelativeLayout main, @NonNull RelativeLayout rlProfilePicView,
            @NonNull CustomTextView tvBio, @NonNull CustomTextView tvCommunities,
            @NonNull CustomTextView tvCommunityCountLabel, @NonNull CustomTextView tvUserName,
            @NonNull CustomTextView tvVideoCountLabel, @NonNull CustomTextView tvVideos,
            @NonNull CustomTextView tvViewCountLabel, @NonNull CustomTextView tvViews) {
        this.rootView = rootView;
        this.btnEditProfile = btnEditProfile;
        this.cardInstagram = cardInstagram;
        this.cardLinkedIn = cardLinkedIn;
        this.cardTiktok = cardTiktok;
        this.cardTwitter = cardTwitter;
        this.cardYoutube = cardYoutube;
        this.flQRCode = flQRCode;
        this.ivInstagram = ivInstagram;
        this.ivLinkedIn = ivLinkedIn;
        this.ivTiktok = ivTiktok;
        this.ivTwitter = ivTwitter;
        this.ivYoutube = ivYoutube;
        this.llDp = llDp;
        this.llEditProfile = llEditProfile;
        this.llNoOfCommunities = llNoOfCommunities;
        this.llProfile = llProfile;
        this.llShareProfile = llShareProfile;
        this.llSocialProfiles = llSocialProfiles;
        this.llVideos = llVideos;
        this.llViewCount = llViewCount;
        this.llViews = llViews;
        this.main = main;
        this.rlProfilePicView = rlProfilePicView;
        this.tvBio = tvBio;
        this.tvCommunities = tvCommunities;
        this.tvCommunityCountLabel = tvCommunityCountLabel;
        this.tvUserName = tvUserName;
        this.tvVideoCountLabel = tvVideoCountLabel;
        this.tvVideos = tvVideos;
        this.tvViewCountLabel = tvViewCountLabel;
        this.tvViews = tvViews;
    }

    /**
     * Returns the inflated top-level view, the one a caller attaches to a window or hierarchy;
     * when built through bind it is the same object as main.
     */
    @Override
    @NonNull
    public CustomBgRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Declared after the methods, but still a final field assigned once in the constructor; where
     * a field sits in a Java class has no effect on that.
     */
    public final CustomBgRelativeLayout rootView;

    @NonNull
    public static IncludeCollapseViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build LayoutParams from the root element's layout
        // attributes, so those attributes are not applied to the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCollapseViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With attachToRoot true it would return the
        // parent instead of the inflated root, and bind needs the root. Passing the parent still
        // lets the inflater build LayoutParams for the root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.include_collapse_view, parent, false);
        // With attachToParent true the parent has to be non-null; a null parent reaches addView
        // and throws NullPointerException after inflation has already run.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind resolves the children. If one is missing, its exception propagates, and when
        // attachToParent was true the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * Works on any view tree whose descendants carry all the ids below. The root itself has to be
     * a CustomBgRelativeLayout, but that cast is only reached after the first twenty-one lookups
     * succeed. A wrong root that also lacks children therefore reports the missing id rather than
     * a ClassCastException.
     */
    @NonNull
    public static IncludeCollapseViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw, with id
        // still holding the failing lookup's id. For example, if every view through
        // rlProfilePicView is found but tvBio is absent, id is R.id.tvBio when the break runs, and
        // the exception names tvBio.
        missingId: {
            id = R.id.btnEditProfile;
            // findChildViewById returns null when no view below rootView carries the id. The
            // result is cast to the declared type at this assignment, so a view of an unrelated
            // class under this id throws ClassCastException here instead of taking the
            // missing-view path.
            CustomTextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnEditProfile == null) {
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

            id = R.id.cardTiktok;
            CustomCardView cardTiktok = ViewBindings.findChildViewById(rootView, id);
            if (cardTiktok == null) {
                break missingId;
            }

            id = R.id.cardTwitter;
            CustomCardView cardTwitter = ViewBindings.findChildViewById(rootView, id);
            if (cardTwitter == null) {
                break missingId;
            }

            id = R.id.cardYoutube;
            CustomCardView cardYoutube = ViewBindings.findChildViewById(rootView, id);
            if (cardYoutube == null) {
                break missingId;
            }

            id = R.id.flQRCode;
            CustomMaterialCardView flQRCode = ViewBindings.findChildViewById(rootView, id);
            if (flQRCode == null) {
                break missingId;
            }

            id = R.id.ivInstagram;
            CustomImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
            if (ivInstagram == null) {
                break missingId;
            }

            id = R.id.ivLinkedIn;
            CustomImageView ivLinkedIn = ViewBindings.findChildViewById(rootView, id);
            if (ivLinkedIn == null) {
                break missingId;
            }

            id = R.id.ivTiktok;
            CustomImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
            if (ivTiktok == null) {
                break missingId;
            }

            id = R.id.ivTwitter;
            CustomImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
            if (ivTwitter == null) {
                break missingId;
            }

            id = R.id.ivYoutube;
            CustomImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
            if (ivYoutube == null) {
                break missingId;
            }

            id = R.id.llDp;
            DisplayPictureView llDp = ViewBindings.findChildViewById(rootView, id);
            if (llDp == null) {
                break missingId;
            }

            id = R.id.llEditProfile;
            CustomMaterialCardView llEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (llEditProfile == null) {
                break missingId;
            }

            id = R.id.llNoOfCommunities;
            CustomLinearLayout llNoOfCommunities = ViewBindings.findChildViewById(rootView, id);
            if (llNoOfCommunities == null) {
                break missingId;
            }

            id = R.id.llProfile;
            CustomLinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
            if (llProfile == null) {
                break missingId;
            }

            id = R.id.llShareProfile;
            CustomMaterialCardView llShareProfile = ViewBindings.findChildViewById(rootView, id);
            if (llShareProfile == null) {
                break missingId;
            }

            id = R.id.llSocialProfiles;
            CustomLinearLayout llSocialProfiles = ViewBindings.findChildViewById(rootView, id);
            if (llSocialProfiles == null) {
                break missingId;
            }

            id = R.id.llVideos;
            CustomLinearLayout llVideos = ViewBindings.findChildViewById(rootView, id);
            if (llVideos == null) {
                break missingId;
            }

            id = R.id.llViewCount;
            CustomLinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
            if (llViewCount == null) {
                break missingId;
            }

            id = R.id.llViews;
            CustomLinearLayout llViews = ViewBindings.findChildViewById(rootView, id);
            if (llViews == null) {
                break missingId;
            }

            // No lookup or null check is needed: the root is the non-null argument itself. This
            // cast throws ClassCastException if the layout's top view is of another class.
            CustomBgRelativeLayout main = (CustomBgRelativeLayout) rootView;

            id = R.id.rlProfilePicView;
            RelativeLayout rlProfilePicView = ViewBindings.findChildViewById(rootView, id);
            if (rlProfilePicView == null) {
                break missingId;
            }

            id = R.id.tvBio;
            CustomTextView tvBio = ViewBindings.findChildViewById(rootView, id);
            if (tvBio == null) {
                break missingId;
            }

            id = R.id.tvCommunities;
            CustomTextView tvCommunities = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunities == null) {
                break missingId;
            }

            id = R.id.tvCommunityCountLabel;
            CustomTextView tvCommunityCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunityCountLabel == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tvVideoCountLabel;
            CustomTextView tvVideoCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoCountLabel == null) {
                break missingId;
            }

            id = R.id.tvVideos;
            CustomTextView tvVideos = ViewBindings.findChildViewById(rootView, id);
            if (tvVideos == null) {
                break missingId;
            }

            id = R.id.tvViewCountLabel;
            CustomTextView tvViewCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvViewCountLabel == null) {
                break missingId;
            }

            id = R.id.tvViews;
            CustomTextView tvViews = ViewBindings.findChildViewById(rootView, id);
            if (tvViews == null) {
                break missingId;
            }

            // The root is cast again and passed twice, once as rootView and once as main, which is
            // why the two fields share one object.
            return new IncludeCollapseViewBinding((CustomBgRelativeLayout) rootView, btnEditProfile,
                    cardInstagram, cardLinkedIn, cardTiktok, cardTwitter, cardYoutube, flQRCode,
                    ivInstagram, ivLinkedIn, ivTiktok, ivTwitter, ivYoutube, llDp, llEditProfile,
                    llNoOfCommunities, llProfile, llShareProfile, llSocialProfiles, llVideos,
                    llViewCount, llViews, main, rlProfilePicView, tvBio, tvCommunities,
                    tvCommunityCountLabel, tvUserName, tvVideoCountLabel, tvVideos, tvViewCountLabel,
                    tvViews);
        }
        // getResourceName turns the numeric id into its full resource name of the form
        // package:type/entry, so the message reads as a layout id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers either get an instance with every field
        // set or no instance at all; there is never a partially filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
