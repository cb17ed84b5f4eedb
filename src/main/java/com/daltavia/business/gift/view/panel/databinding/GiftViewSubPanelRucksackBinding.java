/*
 * Binds the Rucksack sub-panel layout, a FrameLayout root with a GiftRecyclerViewPager, a title
 * TextView, a left FrameLayout and an SVGA image view. inflate builds the tree from
 * GiftLayoutRes.subPanelRucksack and passes it to bind. bind looks the four children up by id,
 * takes the root as the right layout and throws a NullPointerException naming the first id it
 * cannot resolve.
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
public final class GiftViewSubPanelRucksackBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final GiftRecyclerViewPager pagerView;

    @NonNull public final TextView titleText;

    @NonNull public final FrameLayout leftLayout;

    /**
     * bind stores the root here, so rightLayout and rootView refer to one view and changes made
     * through either affect the whole panel.
     */
    @NonNull public final FrameLayout rightLayout;

    @NonNull public final UiKitSVGAImageView svgaImageView;

    public GiftViewSubPanelRucksackBinding(@NonNull FrameLayout rootView, @NonNull GiftRecyclerViewPager pagerView, @NonNull TextView titleText, @NonNull FrameLayout leftLayout, @NonNull FrameLayout rightLayout, @NonNull UiKitSVGAImageView svgaImageView) {
        this.rootView = rootView;
        this.pagerView = pagerView;
        this.titleText = titleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.svgaImageView = svgaImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftViewSubPanelRucksackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root. If attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(GiftLayoutRes.subPanelRucksack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftViewSubPanelRucksackBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The first failed lookup leaves its id in id. For example, if the pager is missing, the
        // title, left layout and SVGA lookups are skipped and only toggleLikeAndNotify is
        // reported.
        missingId: {
            id = ViewIds.toggleLikeAndNotify;
            GiftRecyclerViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
            if (pagerView == null) {
                break missingId;
            }

            // The title is resolved from ViewIds.subPanelTitle.
            id = ViewIds.subPanelTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.leftLayout;
            FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            // Taken from the root without a lookup, so it cannot cause the missing-view exception.
            // A non-FrameLayout root throws ClassCastException here, before the SVGA view is
            // searched.
            FrameLayout rightLayout = (FrameLayout) rootView;

            id = ViewIds.svgaImageView;
            UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageView == null) {
                break missingId;
            }

            // The first and fifth arguments are the same root view.
            return new GiftViewSubPanelRucksackBinding((FrameLayout) rootView, pagerView, titleText,
                    leftLayout, rightLayout, svgaImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
