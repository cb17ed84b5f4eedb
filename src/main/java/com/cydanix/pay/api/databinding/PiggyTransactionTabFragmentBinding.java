/*
 * Binds the views of the LayoutIds.piggy_transaction_tab_fragment layout. inflate builds the view
 * tree and passes its root to bind. bind looks up the fragment container, the tab layout, the
 * content layout and the ViewPager, in that order. It returns a binding holding all four plus the
 * root, or throws a NullPointerException naming the first id it could not find.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitTabLayout;

import resources.ViewIds;
import resources.LayoutIds;

public final class PiggyTransactionTabFragmentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FrameLayout tabFragmentContainer;

    @NonNull public final UiKitTabLayout tabLayout;

    @NonNull public final ConstraintLayout tabContentLayout;

    @NonNull public final ViewPager tabViewPager;

    public PiggyTransactionTabFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout tabFragmentContainer,
            @NonNull UiKitTabLayout tabLayout,
            @NonNull ConstraintLayout tabContentLayout,
            @NonNull ViewPager tabViewPager) {
        this.rootView = rootView;
        this.tabFragmentContainer = tabFragmentContainer;
        this.tabLayout = tabLayout;
        this.tabContentLayout = tabContentLayout;
        this.tabViewPager = tabViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PiggyTransactionTabFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so that the returned view is this layout's root; adding it to parent
        // is done separately below.
        View root = inflater.inflate(LayoutIds.piggy_transaction_tab_fragment, parent, false);
        // Needs a non-null parent whenever attachToParent is true, even though parent is marked
        // nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiggyTransactionTabFragmentBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // Falling out of this block happens only through a break, so id always holds the id of the
        // lookup that failed.
        missingId: {
            // With tabFragmentContainer present but both tabLayout and tabViewPager absent, the
            // second check breaks and the message names tabLayout.
            id = ViewIds.tabFragmentContainer;
            FrameLayout tabFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabFragmentContainer == null) {
                break missingId;
            }

            id = ViewIds.tabLayout;
            UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.tabContentLayout;
            ConstraintLayout tabContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabContentLayout == null) {
                break missingId;
            }

            id = ViewIds.tabViewPager;
            ViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
            if (tabViewPager == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found; a root of another type
            // throws ClassCastException at this point.
            return new PiggyTransactionTabFragmentBinding((ConstraintLayout) rootView,
                    tabFragmentContainer, tabLayout, tabContentLayout, tabViewPager);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
