/*
 * Binds a ConstraintLayout-rooted layout holding an image, a loading view, a list and a refresh
 * layout, and also exposes the root a second time as contentLayout. inflate() creates the tree
 * detached and passes it to bind(). bind() resolves each child by id in order and either builds
 * the binding or throws, naming the first missing id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentPeopleRecommendRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final UiKitLoadingView loadingView;

    /**
     * Refers to the same object as root, so any change made through either field shows through the
     * other.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    public FragmentPeopleRecommendRecyclerBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView imageView, @NonNull UiKitLoadingView loadingView,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull UiKitRefreshLayout refreshLayout) {
        this.root = root;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The four id lookups run in order, with the contentLayout cast placed between the loading
     * view and list lookups. If the list is missing, id holds the list's constant when the error
     * path builds its message.
     */
    @NonNull
    public static FragmentPeopleRecommendRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.resId2131298333;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Like every other lookup, this searches only below rootView, and a view of the wrong
            // class under this id throws on the cast instead of returning null.
            id = ResourceIds.resId2131299782;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The root view itself serves as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Reached only after rootView has already been cast to ConstraintLayout above, so a
            // root of another type fails before this lookup runs.
            id = ResourceIds.resId2131300368;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131300385;
            UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // rootView is passed twice, once cast for root and once already cast as contentLayout,
            // giving both fields the same reference.
            return new FragmentPeopleRecommendRecyclerBinding((ConstraintLayout) rootView, imageView,
                    loadingView, contentLayout, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPeopleRecommendRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind() receives the layout's own root. If attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(LayoutIds.layoutFragmentPeopleRecommendRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
