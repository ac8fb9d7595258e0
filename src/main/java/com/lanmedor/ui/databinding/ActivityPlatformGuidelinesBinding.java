/*
 * Binds the platform-guidelines layout, holding references to a button, a checkbox, a card, a text
 * view, a `WebView` and an included toolbar. `inflate` builds the tree from
 * `R.layout.activity_platform_guidelines` and forwards its root to `bind`. `bind` resolves the
 * children in order, binds the toolbar through `GenuinToolbarBinding`, and reuses the root layout
 * as the `puller` field. Any absent child stops the bind with an exception that names it.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomCheckBox;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomMaterialButton;
import com.lanmedor.core.ui.customview.CustomMaterialCardView;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;

public final class ActivityPlatformGuidelinesBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final CustomMaterialButton btnContinue;

    @NonNull
    public final CustomCheckBox checkboxAgree;

    @NonNull
    public final CustomMaterialCardView cvAgree;

    @NonNull
    public final GenuinToolbarBinding genuinTollBar;

    /**
     * Refers to the same object as `rootView`. It is never looked up by id, so no layout child is
     * required for it.
     */
    @NonNull
    public final CustomLinearLayout puller;

    @NonNull
    public final CustomTextView tvAgree;

    @NonNull
    public final WebView webView;

    /**
     * Called from `bind` with the same object for both `rootView` and `puller`. Nothing here
     * checks or enforces that the two are the same.
     */
    public ActivityPlatformGuidelinesBinding(@NonNull CustomLinearLayout rootView,
            @NonNull CustomMaterialButton btnContinue, @NonNull CustomCheckBox checkboxAgree,
            @NonNull CustomMaterialCardView cvAgree, @NonNull GenuinToolbarBinding genuinTollBar,
            @NonNull CustomLinearLayout puller, @NonNull CustomTextView tvAgree,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.checkboxAgree = checkboxAgree;
        this.cvAgree = cvAgree;
        this.genuinTollBar = genuinTollBar;
        this.puller = puller;
        this.tvAgree = tvAgree;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlatformGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is unattached and has no container-supplied layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlatformGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; attachment happens through `addView` below and
        // needs a non-null parent when `attachToParent` is true.
        View root = inflater.inflate(R.layout.activity_platform_guidelines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlatformGuidelinesBinding bind(@NonNull View rootView) {
        int id;
        // Setting `id` before each lookup means a break leaves it naming the first missing view.
        // The `puller` step sets no id, so it can never be the view that gets reported.
        missingId: {
            id = R.id.btnContinue;
            CustomMaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.checkboxAgree;
            CustomCheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
            if (checkboxAgree == null) {
                break missingId;
            }

            id = R.id.cvAgree;
            CustomMaterialCardView cvAgree = ViewBindings.findChildViewById(rootView, id);
            if (cvAgree == null) {
                break missingId;
            }

            id = R.id.genuinTollBar;
            View genuinTollBar = ViewBindings.findChildViewById(rootView, id);
            if (genuinTollBar == null) {
                break missingId;
            }
            // Reached only once the included view is non-null. Any exception thrown by the nested
            // bind propagates out of this method instead of the missing-id error.
            GenuinToolbarBinding binding_genuinTollBar = GenuinToolbarBinding.bind(genuinTollBar);

            // The puller is the root layout itself
            CustomLinearLayout puller = (CustomLinearLayout) rootView;

            // `findChildViewById` never matches the root itself, which is why `puller` above takes
            // the root directly instead of being searched for. The root cast there also runs
            // before this lookup, so a root that is not a `CustomLinearLayout` throws
            // `ClassCastException` even when `tvAgree` or `webView` is missing.
            id = R.id.tvAgree;
            CustomTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Passing `puller` twice makes `getRoot()` and the `puller` field return the same
            // layout.
            return new ActivityPlatformGuidelinesBinding(puller, btnContinue,
                    checkboxAgree, cvAgree, binding_genuinTollBar, puller, tvAgree, webView);
        }
        // Turns the id of the failed lookup into its resource entry name. For example, a layout
        // lacking `webView` produces a message naming that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
