/*
 * Binds the empty-state row of a friend list, inflated from LayoutIds.TrackHandlerAward, and
 * exposes its single ImageView together with the FrameLayout root.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GardenItemTtFriendListEmptyBinding implements ViewBinding {

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final FrameLayout rootView;

    /**
     * bind calls the constructor only after the image lookup has succeeded.
     */
    public GardenItemTtFriendListEmptyBinding(@NonNull FrameLayout rootView, @NonNull ImageView emptyImage) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
    }

    @NonNull
    public static GardenItemTtFriendListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only on request, so a caller passing
        // true must supply a non-null parent.
        View root = inflater.inflate(LayoutIds.TrackHandlerAward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GardenItemTtFriendListEmptyBinding bind(@NonNull View rootView) {
        // The search covers only the root's descendants, so the image must be a child of the
        // FrameLayout root and cannot be the root itself.
        ImageView emptyImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.emptyImage);
        if (emptyImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.emptyImage)));
        }
        // The cast assumes the layout's root is a FrameLayout; any other root type would throw
        // ClassCastException here.
        return new GardenItemTtFriendListEmptyBinding((FrameLayout) rootView, emptyImageView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
