/*
 * Binds the close-friend list layout, whose root is a ConstraintLayout, to eight typed child
 * views, including a refresh layout, a RecyclerView and a loading view. inflate builds the root
 * detached, attaches it only when asked, and passes it to bind. bind resolves each required
 * descendant in order, then constructs the holder or throws, naming the first ID it could not
 * find.
 */
package com.daltavia.feature.moment.friend.databinding;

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

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import resources2.LayoutRes2;
import resources2.WidgetRes;

/**
 * MomentFragmentCloseFriendListBinding - 密友列表Fragment
 */
public final class MomentFragmentCloseFriendListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateTextView emptyText;

    @NonNull
    public final ImageView emptyImage;

    /**
     * Looked up as WidgetRes.list_content_layout. It is a separate view from rootView even though
     * both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    /**
     * Resolved from WidgetRes.list_recycler_view, a prefixed ID rather than a shared recycler_view
     * one.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitSVGAImageView svgaImage;

    /**
     * Resolved from WidgetRes.list_title_text.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Assigns the views without checking them; bind is the path that ensures none is null.
     */
    public MomentFragmentCloseFriendListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull StateTextView emptyText,
            @NonNull ImageView emptyImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull UiKitLoadingView loadingView,
            @NonNull UiKitRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull UiKitSVGAImageView svgaImage,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.emptyImage = emptyImage;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.svgaImage = svgaImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentFragmentCloseFriendListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root; the optional addView does, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes2.moment_fragment_close_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentFragmentCloseFriendListBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the ID being looked up at the moment of a break is
        // still available to the throw.
        int id;
        // Lookups run in field order, and the first null breaks out. For example, if empty_text
        // and empty_image resolve but list_content_layout does not, id is left at
        // WidgetRes.list_content_layout and the message reports that name.
        missingId: {
            id = WidgetRes.empty_text;
            // findChildViewById searches below rootView, so the root is not itself a candidate for
            // these IDs.
            StateTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) break missingId;
            id = WidgetRes.empty_image;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) break missingId;
            id = WidgetRes.list_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = WidgetRes.loading_view;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = WidgetRes.refresh_layout;
            UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = WidgetRes.list_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = WidgetRes.svga_image;
            UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) break missingId;
            id = WidgetRes.list_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            // Reached only after all eight views are found. rootView is cast here, so a
            // non-ConstraintLayout root throws ClassCastException instead of the missing-view
            // message.
            return new MomentFragmentCloseFriendListBinding((ConstraintLayout)rootView, emptyText, emptyImage, contentLayout, loadingView, refreshLayout, recyclerView, svgaImage, titleText);
        }
        // Reached only through a break; the message carries the resource name of the first
        // unresolved ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
