/*
 * Ties the layout GiftLayoutRes.gift_view_banner_pager, rooted at a LinearLayout, to its indicator
 * row and its ViewPager. inflate builds the layout and hands it to bind, which finds both children
 * by ID and throws, naming the first missing one.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftViewBannerPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final ViewPager viewPager;

    public GiftViewBannerPagerBinding(
        @NonNull LinearLayout root, @NonNull LinearLayout indicatorLayout,
        @NonNull ViewPager viewPager
    ) {
        this.root = root;
        this.indicatorLayout = indicatorLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GiftViewBannerPagerBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches directly, so root is the layout's own top view; parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(GiftLayoutRes.gift_view_banner_pager, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftViewBannerPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the indicator layout is absent, id still equals ViewIds.banner_indicator_layout
            // at the break, the pager lookup is skipped, and the message names the indicator.
            id = ViewIds.banner_indicator_layout;
            LinearLayout indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = ViewIds.banner_view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a LinearLayout.
            return new GiftViewBannerPagerBinding((LinearLayout) rootView, indicatorLayout,
                viewPager);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
