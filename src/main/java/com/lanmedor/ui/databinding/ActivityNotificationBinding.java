/*
 * Wraps the notification screen layout in a holder of typed view references, covering image views,
 * a `RecyclerView`, a `SwipeRefreshLayout`, a shimmer layout, nested linear and relative layouts,
 * and a header text. `inflate` creates the views from `R.layout.activity_notification`, optionally
 * adds them to a parent, and always finishes through `bind`. `bind` resolves the eight children in
 * a fixed order and builds the holder only when every one of them exists. Because all fields are
 * final and set once in the constructor, one instance stays tied to a single inflated tree for its
 * whole life.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityNotificationBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final CustomImageView ivBack;

    @NonNull
    public final CustomImageView ivCustomIcon;

    @NonNull
    public final CustomLinearLayout llNoNotifications;

    /**
     * Declared as the platform `RelativeLayout` rather than one of the custom views, so the layout
     * entry with this id must be a `RelativeLayout` or a subclass of it.
     */
    @NonNull
    public final RelativeLayout rlSwipeRefreshWrapper;

    @NonNull
    public final RecyclerView rvNotifications;

    @NonNull
    public final ShimmerFrameLayout shimmerNotifications;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final CustomTextView tvNotificationHeader;

    /**
     * The parameter order must match the call in `bind`. Most parameters here share a type, for
     * example both `ivBack` and `ivCustomIcon` are `CustomImageView`, so swapping two of them
     * would still compile but would put the wrong view in a field.
     */
    public ActivityNotificationBinding(@NonNull CustomLinearLayout rootView,
            @NonNull CustomImageView ivBack, @NonNull CustomImageView ivCustomIcon,
            @NonNull CustomLinearLayout llNoNotifications,
            @NonNull RelativeLayout rlSwipeRefreshWrapper, @NonNull RecyclerView rvNotifications,
            @NonNull ShimmerFrameLayout shimmerNotifications,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull CustomTextView tvNotificationHeader) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCustomIcon = ivCustomIcon;
        this.llNoNotifications = llNoNotifications;
        this.rlSwipeRefreshWrapper = rlSwipeRefreshWrapper;
        this.rvNotifications = rvNotifications;
        this.shimmerNotifications = shimmerNotifications;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvNotificationHeader = tvNotificationHeader;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, is used only to resolve the root's layout params; the tree is
        // attached below by `addView`. A true `attachToParent` with a null parent would throw at
        // the `addView` call.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from `ivBack` through `tvNotificationHeader`, and each one sets `id` first.
        // The first view that is missing ends the block with `id` still naming it, and every later
        // lookup is skipped.
        missingId: {
            id = R.id.ivBack;
            // The result is cast to the type of the variable. A child that has this id but is not
            // a `CustomImageView` throws `ClassCastException` here rather than reaching the null
            // check.
            CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCustomIcon;
            CustomImageView ivCustomIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomIcon == null) {
                break missingId;
            }

            id = R.id.llNoNotifications;
            CustomLinearLayout llNoNotifications = ViewBindings.findChildViewById(rootView, id);
            if (llNoNotifications == null) {
                break missingId;
            }

            id = R.id.rlSwipeRefreshWrapper;
            // Only the root's children are searched, so a match at any depth below the root
            // counts, but the root itself can never satisfy an id.
            RelativeLayout rlSwipeRefreshWrapper = ViewBindings.findChildViewById(rootView, id);
            if (rlSwipeRefreshWrapper == null) {
                break missingId;
            }

            id = R.id.rvNotifications;
            RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
            if (rvNotifications == null) {
                break missingId;
            }

            id = R.id.shimmerNotifications;
            ShimmerFrameLayout shimmerNotifications = ViewBindings.findChildViewById(rootView, id);
            if (shimmerNotifications == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tvNotificationHeader;
            CustomTextView tvNotificationHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationHeader == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views. The root is cast to
            // `CustomLinearLayout`, so a layout whose root is another type fails at this point.
            return new ActivityNotificationBinding((CustomLinearLayout) rootView, ivBack,
                    ivCustomIcon, llNoNotifications, rlSwipeRefreshWrapper, rvNotifications,
                    shimmerNotifications, swipeRefreshLayout, tvNotificationHeader);
        }
        // Converts the id left over from the failed lookup into its resource name for the message.
        // For example, a missing `rvNotifications` is reported under that entry name, not as a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
