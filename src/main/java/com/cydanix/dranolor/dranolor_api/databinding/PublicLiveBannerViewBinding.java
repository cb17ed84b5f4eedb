/*
 * Wraps an inflated banner layout whose root is a LinearLayout and holds typed references to its
 * Banner and DashPointView children. inflate builds the view tree and passes it to bind, which
 * looks up each required child by ID and either builds the binding or throws, naming the first ID
 * it could not find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.view.banner.Banner;
import com.cydanix.view.banner.DashPointView;

public final class PublicLiveBannerViewBinding implements ViewBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final DashPointView dashPointView;

    @NonNull
    public final LinearLayout root;

    /**
     * Set from the same view object as root, so both fields refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public PublicLiveBannerViewBinding(
            @NonNull LinearLayout root,
            @NonNull Banner banner,
            @NonNull DashPointView dashPointView,
            @NonNull LinearLayout layout
    ) {
        this.root = root;
        this.banner = banner;
        this.dashPointView = dashPointView;
        this.rootLayout = layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveBannerViewBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot
    ) {
        // Passing the parent with false lets the inflater take layout params from it without
        // attaching. addView then runs only when attachToRoot is true, and that needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(ResourceIds2.public_live_banner_view, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveBannerViewBinding bind(@NonNull View view) {
        // id always holds the ID searched last, so a failed lookup leaves it for the message
        // below. For example, if the Banner is found but the DashPointView is not, the error names
        // banner_dash_point.
        int id = DranoLorApiConstants.getCardBinding;
        Banner banner = ViewBindings.findChildViewById(view, id);
        if (banner != null) {
            id = DranoLorApiConstants.banner_dash_point;
            DashPointView dashPointView = ViewBindings.findChildViewById(view, id);
            if (dashPointView != null) {
                // The view itself must be a LinearLayout, or this cast throws ClassCastException
                // instead of the missing-view error.
                LinearLayout layout = (LinearLayout) view;
                return new PublicLiveBannerViewBinding((LinearLayout) view, banner, dashPointView, layout);
            }
        }

        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
