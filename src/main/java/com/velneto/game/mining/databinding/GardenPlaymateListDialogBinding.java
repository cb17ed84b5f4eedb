/*
 * Binds the playmate list dialog, which is made of a refresh layout, a RecyclerView and a custom
 * title view under a FrameLayout root. inflate builds the tree from LayoutIds.TrackNoRoomId and
 * passes its root to bind. bind checks the three views in order and throws on the first one
 * missing.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.view.GardenPlaymateListDialogTitleView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class GardenPlaymateListDialogBinding implements ViewBinding {

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final GardenPlaymateListDialogTitleView titleView;

    public GardenPlaymateListDialogBinding(@NonNull FrameLayout rootView, @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull GardenPlaymateListDialogTitleView titleView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * bind accepts any view but casts it to FrameLayout, so it must be given the root of this
     * layout.
     */
    @NonNull
    public static GardenPlaymateListDialogBinding bind(@NonNull View rootView) {
        // findChildViewById returns null when no descendant has the id, which leads straight to
        // the exception naming that id's resource name.
        UiKitRefreshLayout refreshLayoutView = (UiKitRefreshLayout) ViewBindings.findChildViewById(rootView, ViewIds.refreshLayout);
        if (refreshLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.refreshLayout)));
        }
        RecyclerView recyclerViewView = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
        if (recyclerViewView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.recyclerView)));
        }
        // Each lookup also casts its result, so a view with the right id but the wrong type would
        // throw ClassCastException instead of the missing-view error.
        GardenPlaymateListDialogTitleView titleViewView = (GardenPlaymateListDialogTitleView) ViewBindings.findChildViewById(rootView, ViewIds.titleView);
        if (titleViewView != null) {
            // Reached only when all three views were found, and the root is kept as the
            // FrameLayout that getRoot returns.
            return new GardenPlaymateListDialogBinding((FrameLayout) rootView, refreshLayoutView, recyclerViewView, titleViewView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.titleView)));
    }

    @NonNull
    public static GardenPlaymateListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that its own root is returned. It is added to parent
        // only when attachToParent is true, and that case requires a non-null parent.
        View root = inflater.inflate(LayoutIds.TrackNoRoomId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
