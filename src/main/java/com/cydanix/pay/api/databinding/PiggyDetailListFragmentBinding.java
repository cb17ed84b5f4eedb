/*
 * Binds the views of the LayoutIds.piggy_detail_list_fragment layout to typed final fields.
 * inflate builds the view tree and hands its root to bind. bind looks up eight child views by id
 * in a fixed order and either returns a binding holding all of them or throws naming the first one
 * absent. getRoot returns the same root that bind received, cast to ConstraintLayout.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import resources.ViewIds;
import resources.LayoutIds;

public final class PiggyDetailListFragmentBinding implements ViewBinding {
    /**
     * Same object that bind received; it is cast to ConstraintLayout only once every child has
     * been found.
     */
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout detailContainer;

    @NonNull public final ImageView detailIcon;

    @NonNull public final LinearLayout detailLinearLayout;

    @NonNull public final UiKitRefreshLayout detailRefreshLayout;

    @NonNull public final RecyclerView detailRecyclerView;

    @NonNull public final TextView detailTitleView;

    @NonNull public final TextView detailAmountView;

    @NonNull public final TextView detailEmptyView;

    public PiggyDetailListFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout detailContainer,
            @NonNull ImageView detailIcon,
            @NonNull LinearLayout detailLinearLayout,
            @NonNull UiKitRefreshLayout detailRefreshLayout,
            @NonNull RecyclerView detailRecyclerView,
            @NonNull TextView detailTitleView,
            @NonNull TextView detailAmountView,
            @NonNull TextView detailEmptyView) {
        this.rootView = rootView;
        this.detailContainer = detailContainer;
        this.detailIcon = detailIcon;
        this.detailLinearLayout = detailLinearLayout;
        this.detailRefreshLayout = detailRefreshLayout;
        this.detailRecyclerView = detailRecyclerView;
        this.detailTitleView = detailTitleView;
        this.detailAmountView = detailAmountView;
        this.detailEmptyView = detailEmptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PiggyDetailListFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent, and it returns the layout's own root rather than parent.
        View root = inflater.inflate(LayoutIds.piggy_detail_list_fragment, parent, false);
        // parent is nullable, so attachToParent may be true only when a parent is given, or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiggyDetailListFragmentBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // The block ends in a return, so the code after it runs only through a break, with id
        // still set to the lookup that failed.
        missingId: {
            // Lookup order decides which id is reported: if both detailIcon and detailEmptyView
            // are absent, the detailIcon check breaks first and the message names detailIcon.
            id = ViewIds.detailContainer;
            ConstraintLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = ViewIds.detailIcon;
            ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

            id = ViewIds.detailLinearLayout;
            LinearLayout detailLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLinearLayout == null) {
                break missingId;
            }

            id = ViewIds.detailRefreshLayout;
            UiKitRefreshLayout detailRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailRefreshLayout == null) {
                break missingId;
            }

            id = ViewIds.detailRecyclerView;
            RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (detailRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.detailTitleView;
            TextView detailTitleView = ViewBindings.findChildViewById(rootView, id);
            if (detailTitleView == null) {
                break missingId;
            }

            id = ViewIds.detailAmountView;
            TextView detailAmountView = ViewBindings.findChildViewById(rootView, id);
            if (detailAmountView == null) {
                break missingId;
            }

            id = ViewIds.detailEmptyView;
            TextView detailEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (detailEmptyView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // eight lookups, so a missing child is reported before a wrong root type.
            return new PiggyDetailListFragmentBinding((ConstraintLayout) rootView, detailContainer,
                    detailIcon, detailLinearLayout, detailRefreshLayout, detailRecyclerView,
                    detailTitleView, detailAmountView, detailEmptyView);
        }
        // Turns the numeric id into its resource name so the exception message names the view and
        // not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
