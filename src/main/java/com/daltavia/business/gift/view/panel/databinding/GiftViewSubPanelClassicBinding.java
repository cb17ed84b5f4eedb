/*
 * Binds the classic sub-panel layout, whose FrameLayout root holds a title TextView, a
 * GiftRecyclerViewPager and an SVGA image view. inflate builds the tree from
 * GiftLayoutRes.subPanelClassic and calls bind. bind resolves the children in order, reuses the
 * root as the container and throws a NullPointerException naming the first id it does not find.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.common.widget.GiftRecyclerViewPager;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftViewSubPanelClassicBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final TextView titleText;

    /**
     * Not a separate child: bind sets this field to the root view, so containerLayout and rootView
     * are the same object.
     */
    @NonNull public final FrameLayout containerLayout;

    @NonNull public final GiftRecyclerViewPager pagerView;

    @NonNull public final UiKitSVGAImageView svgaImageView;

    public GiftViewSubPanelClassicBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull FrameLayout containerLayout, @NonNull GiftRecyclerViewPager pagerView, @NonNull UiKitSVGAImageView svgaImageView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.pagerView = pagerView;
        this.svgaImageView = svgaImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftViewSubPanelClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that bind searches the layout root. If attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(GiftLayoutRes.subPanelClassic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftViewSubPanelClassicBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // The title comes from ViewIds.position, the first id checked, so that id is the one
            // reported when every child is absent.
            id = ViewIds.position;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The container needs no lookup, so it never leads to the missing-view exception. If
            // the root is not a FrameLayout, this cast throws ClassCastException before the pager
            // is looked up.
            FrameLayout containerLayout = (FrameLayout) rootView;

            // The pager is found through ViewIds.toggleLikeAndNotify.
            id = ViewIds.toggleLikeAndNotify;
            GiftRecyclerViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
            if (pagerView == null) {
                break missingId;
            }

            id = ViewIds.svgaImageView;
            UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageView == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and again through containerLayout.
            return new GiftViewSubPanelClassicBinding((FrameLayout) rootView, titleText, containerLayout, pagerView, svgaImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
