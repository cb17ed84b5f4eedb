/*
 * Binds the four children of a full-screen guide layout that is inflated straight into a
 * caller-supplied container rather than under a root of its own. inflate requires that container,
 * adds the layout's children to it and binds the container itself, so rootView is the parent
 * passed in. bind can also be called on any view that already holds those children; it checks
 * background, overlay, hint and hand in that order and throws a NullPointerException naming the
 * first missing one.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quararo.game.game_common.view.StrongGuideOverlayView;

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
public final class ViewRedPacketStrongGuideFullScreenBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container was passed to inflate or bind;
     * unlike the list row bindings, no cast is applied to it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final StrongGuideOverlayView guideOverlay;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView handView;

    public ViewRedPacketStrongGuideFullScreenBinding(@NonNull View rootview,
            @NonNull ImageView background_image,
            @NonNull StrongGuideOverlayView guide_overlay,
            @NonNull TextView hint_text,
            @NonNull ImageView hand_view) {
        this.rootView = rootview;
        this.backgroundImage = background_image;
        this.guideOverlay = guide_overlay;
        this.hintText = hint_text;
        this.handView = hand_view;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ViewRedPacketStrongGuideFullScreenBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
        // Although annotated non-null, parent is checked explicitly so a null fails here with the
        // message parent rather than later inside inflate or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's children are added straight into the parent, which then serves as the root.
        inflater.inflate(RedpackageLayoutIds.view_red_packet_strong_guide_full_screen, parent);
        // The view returned by inflate is not used; with a non-null root the children are attached
        // to parent, so binding parent covers the same hierarchy.
        return bind(parent);
    }

    @androidx.annotation.NonNull
    public static ViewRedPacketStrongGuideFullScreenBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = RedpackageViewIds
            .iv_guide_background;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .guide_overlay;
            StrongGuideOverlayView guideOverlay = ViewBindings.findChildViewById(rootView, id);
            if (guideOverlay == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_guide_hint;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            // The hand image ID comes from a different R class rather than RedpackageViewIds; the
            // lookup still searches under rootView, so that view must exist in this hierarchy.
            id = com.fennevik.R.id.iv_guide_hand;
            ImageView handView = ViewBindings.findChildViewById(rootView, id);
            if (handView == null) {
                break missingId;
            }
            // rootView is passed as it is, so any View type is accepted as the root once all four
            // children are found.
            return new ViewRedPacketStrongGuideFullScreenBinding(rootView, backgroundImage, guideOverlay, hintText, handView);
        }
        // Example: if the background and overlay are found but tv_guide_hint is not, id holds
        // tv_guide_hint here and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
