/*
 * Wraps the inflated comment-reply layout so callers reach its title bar, refresh layout, list,
 * loading view and input bar through typed final fields instead of repeated id lookups. Callers
 * either call inflate, which builds the view tree from the layout resource and hands it to bind,
 * or call bind on a tree they already hold. bind resolves every required child by id and throws on
 * the first one absent, so a constructed instance has every field non-null.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentCommentReplyBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat inputBar;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final UiKitTitleBar titleBar;

    /**
     * Parameter order, not field order, decides which view lands in which field; the first two
     * parameters both receive the root when called from bind.
     */
    public FragmentCommentReplyBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull UiKitLoadingView uiKitLoadingView, @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout uiKitRefreshLayout, @NonNull UiKitTitleBar uiKitTitleBar) {
        this.rootLayout = relativeLayout;
        this.contentLayout = relativeLayout2;
        this.inputBar = linearLayoutCompat;
        this.loadingView = uiKitLoadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = uiKitRefreshLayout;
        this.titleBar = uiKitTitleBar;
    }

    @NonNull
    public static FragmentCommentReplyBinding bind(@NonNull View view) {
        // The root is cast rather than looked up, so bind raises ClassCastException for a root
        // that is not a RelativeLayout before any child is checked.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i is reassigned before each lookup so that when one returns null and control falls to
        // the throw, i still holds that first missing id; later children are never searched.
        int i = ResourceIds.inputBar;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
        if (linearLayoutCompat != null) {
            i = ResourceIds.loadingView;
            UiKitLoadingView uiKitLoadingView = (UiKitLoadingView) ViewBindings.findChildViewById(view, i);
            if (uiKitLoadingView != null) {
                i = ResourceIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = ResourceIds.refreshLayout;
                    UiKitRefreshLayout uiKitRefreshLayout = (UiKitRefreshLayout) ViewBindings.findChildViewById(view, i);
                    if (uiKitRefreshLayout != null) {
                        i = ResourceIds.titleBar;
                        UiKitTitleBar uiKitTitleBar = (UiKitTitleBar) ViewBindings.findChildViewById(view, i);
                        if (uiKitTitleBar != null) {
                            return new FragmentCommentReplyBinding(relativeLayout, relativeLayout, linearLayoutCompat, uiKitLoadingView, recyclerView, uiKitRefreshLayout, uiKitTitleBar);
                        }
                    }
                }
            }
        }
        // Example: if inputBar and loadingView are found but recyclerView is absent, i equals
        // ResourceIds.recyclerView here and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentCommentReplyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so the returned view is the inflated root itself, which
        // bind needs; passing viewGroup still lets the parent supply layout params.
        View inflate = layoutInflater.inflate(LayoutIds.fragmentCommentReply, viewGroup, false);
        // When z is true a non-null viewGroup is required, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
