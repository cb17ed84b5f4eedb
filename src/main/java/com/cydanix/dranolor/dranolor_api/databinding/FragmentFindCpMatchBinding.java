/*
 * Gives typed access to the views of the layout ResourceIds2.fragmentFindCpMatch. inflate builds
 * the view tree from that resource, adds it to a parent if asked, and hands the root to bind. bind
 * looks up fourteen child views by id in a fixed order and passes them, with the root cast to
 * ConstraintLayout, to the constructor. A binding is returned only when every lookup succeeds;
 * otherwise an exception is thrown, so each field of a binding built this way is non-null.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicAvatarView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class FragmentFindCpMatchBinding implements ViewBinding {
    /**
     * The layout's top view. bind fills it by casting the view it is given, not by an id lookup,
     * and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView matchIconImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final PublicLiveMicAvatarView micAvatarView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final UiKitSVGAImageView svgaImage;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    /**
     * Stores the views without checking them. bind confirms each was found before calling this, so
     * a direct caller must itself supply non-null views from the same tree.
     */
    public FragmentFindCpMatchBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backgroundImage,
            @NonNull View overlayView,
            @NonNull ImageView firstImage,
            @NonNull ImageView matchIconImage,
            @NonNull ImageView closeImage,
            @NonNull PublicLiveMicAvatarView micAvatarView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull UiKitSVGAImageView svgaImage,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull TextView titleText,
            @NonNull TextView nameText,
            @NonNull TextView hintText,
            @NonNull TextView timeText,
            @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.overlayView = overlayView;
        this.firstImage = firstImage;
        this.matchIconImage = matchIconImage;
        this.closeImage = closeImage;
        this.micAvatarView = micAvatarView;
        this.contentLayout = contentLayout;
        this.svgaImage = svgaImage;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.hintText = hintText;
        this.timeText = timeText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The inflater gets attachToRoot false, so a given parent only supplies layout params for the
     * root. The root is added to the parent here instead, which needs a non-null parent whenever
     * attachToParent is true.
     */
    @NonNull
    public static FragmentFindCpMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.fragmentFindCpMatch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFindCpMatchBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after any break, it still holds the id
        // whose lookup failed, for the message below.
        int id;
        missingId: {
            id = DranoLorApiConstants.findCpBackgroundImage;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when none has the id. The result is cast to the declared type on
            // assignment, so a child of another type under this id throws ClassCastException here.
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpOverlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpMatchIconImage;
            ImageView matchIconImage = ViewBindings.findChildViewById(rootView, id);
            if (matchIconImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpCloseImage;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpMicAvatarView;
            PublicLiveMicAvatarView micAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (micAvatarView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpSvgaImage;
            UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpBottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = DranoLorApiConstants.findCpCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The cast runs only after all fourteen lookups pass, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new FragmentFindCpMatchBinding((ConstraintLayout) rootView, backgroundImage, overlayView, firstImage, matchIconImage, closeImage, micAvatarView, contentLayout, svgaImage, bottomLayout, titleText, nameText, hintText, timeText, countText);
        }
        // Reached only through a break. Example: if the background and overlay views are found but
        // firstImage is not, id still equals DranoLorApiConstants.findCpFirstImage, and its
        // resource name ends the message. Lookups stop at the first missing view, so only that one
        // is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
