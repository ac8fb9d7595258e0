package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This class is used to bind the ViewBinding for the row_video_list layout.
 */
public final class RowVideoListBinding implements ViewBinding {
    /**
     * Root of the row_video_list layout.
     */
    public final RelativeLayout rootView;

    /**
     * The CustomImageView for the ivExpand view.
     */
    @NonNull
    public final CustomImageView ivExpand;

    /**
     * The ShapeableImageView for the ivThumbnail view.
     */
    @NonNull
    public final ShapeableImageView ivThumbnail;

    /**
     * The constructor for the RowVideoListBinding class.
     * @param rootView The RelativeLayout for the root view.
     * @param ivExpand The CustomImageView for the ivExpand view.
     * @param ivThumbnail The ShapeableImageView for the ivThumbnail view.
     */
    public RowVideoListBinding(@NonNull RelativeLayout rootView, @NonNull CustomImageView ivExpand,
            @NonNull ShapeableImageView ivThumbnail) {
        this.rootView = rootView;
        this.ivExpand = ivExpand;
        this.ivThumbnail = ivThumbnail;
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
     * Inflate the layout for the RowVideoListBinding.
     * @param inflater The LayoutInflater for the RowVideoListBinding.
     * @return The RowVideoListBinding for the row_video_list layout.
     */
    @NonNull
    public static RowVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout for the RowVideoListBinding.
     * @param inflater The LayoutInflater for the RowVideoListBinding.
     * @param parent The ViewGroup for the RowVideoListBinding.
     * @param attachToParent Whether to attach the RowVideoListBinding to the ViewGroup.
     * @return The RowVideoListBinding for the row_video_list layout.
     */
    @NonNull
    public static RowVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps attaching under this method's control. With attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.row_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the root view to the RowVideoListBinding.
     * @param rootView The root view for the RowVideoListBinding.
     * @return The RowVideoListBinding for the row_video_list layout.
     */
    @NonNull
    public static RowVideoListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in order with id updated each time, so the error names the first missing
            // view.
            id = R.id.ivExpand;
            CustomImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // Both children were found. The root cast throws ClassCastException if the root is not
            // a RelativeLayout.
            return new RowVideoListBinding((RelativeLayout) rootView, ivExpand, ivThumbnail);
        }
        // The message names the missing view by the resource name of id, which is the ID of the
        // lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
