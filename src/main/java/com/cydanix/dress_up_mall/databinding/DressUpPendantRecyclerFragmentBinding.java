/*
 * Wraps the views of the pendant recycler fragment layout: a pendant header binding, an image, a
 * RecyclerView, a refresh layout and an empty-state text. inflate builds the layout from
 * LayoutIds.dress_up_pendant_recycler_fragment, optionally adds it to the parent, and then calls
 * bind. bind resolves each child by id in a fixed order. The header subtree is handed to
 * DressUpPendantHeaderViewBinding.bind, so a failure there surfaces as that class's exception
 * rather than this one's.
 */
package com.cydanix.dress_up_mall.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class DressUpPendantRecyclerFragmentBinding implements ViewBinding {


    @NonNull
    public final TextView emptyText;

    /**
     * A nested binding over the header_view child; its views are reached through this object, not
     * through fields here.
     */
    @NonNull
    public final DressUpPendantHeaderViewBinding header;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    public DressUpPendantRecyclerFragmentBinding(
            @NonNull ConstraintLayout constraintLayout, @NonNull DressUpPendantHeaderViewBinding dressUpPendantHeaderViewBinding,
            @NonNull ImageView imageView, @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView recyclerView,
            @NonNull UiKitRefreshLayout refreshLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.header = dressUpPendantHeaderViewBinding;
        this.image = imageView;
        this.container = containerLayout;
        this.list = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = textView;
    }

    @NonNull
    public static DressUpPendantRecyclerFragmentBinding bind(@NonNull View view) {

        int id = ViewIds.header_view;
        // header_view is looked up and bound before any other child, so its inner lookups run
        // first and can throw before fragment_image, recycler_view, refresh_layout or
        // fragment_text are checked.
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            DressUpPendantHeaderViewBinding dressUpPendantHeaderViewBinding = DressUpPendantHeaderViewBinding.bind(headerView);
            id = ViewIds.fragment_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The root doubles as container; the cast throws ClassCastException if the root is
                // not a ConstraintLayout.
                ConstraintLayout containerLayout = (ConstraintLayout) view;
                id = ViewIds.recycler_view;
                RecyclerView rv2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (rv2 != null) {
                    id = ViewIds.refresh_layout;
                    UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (refreshLayout != null) {
                        // fragment_text is the last required child; only after it is found does
                        // bind return a binding.
                        id = ViewIds.fragment_text;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            return new DressUpPendantRecyclerFragmentBinding((ConstraintLayout) view,
                                    dressUpPendantHeaderViewBinding, imageView, containerLayout, rv2, refreshLayout, textView);
                        }
                    }
                }
            }
        }
        // id holds the id of whichever lookup returned null; for example, with recycler_view
        // absent the message uses ViewIds.recycler_view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @NonNull
    public static DressUpPendantRecyclerFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false makes the inflater use the parent for layout
        // parameters without attaching; attachment happens only through the explicit addView when
        // attachToParent is true.
        View inflatedView = layoutInflater.inflate(LayoutIds.dress_up_pendant_recycler_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
