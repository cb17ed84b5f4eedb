/*
 * Binds a friend-list title layout whose views are inflated directly into a caller's ViewGroup.
 * Because inflateInto attaches the views and then binds parent, the caller's container becomes
 * rootView. bind throws for the first of five required views that is absent, and it fetches two
 * more views by com.fennevik.R ids without that check.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The eight view references are final and are set only through the constructor.
 */
public final class GardenItemTtFriendListTitleBinding implements ViewBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView ivPowerAdd;

    @NonNull
    public final ImageView activeDotImage;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Despite its name, this field holds an ImageView found under the cardView id.
     */
    @NonNull
    public final ImageView cardView;

    @NonNull
    public final TextView descriptionText;

    /**
     * This is typed as a plain View because it is whatever view was given to bind, which is the
     * caller's parent when inflateInto is used.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleText;

    /**
     * bind passes the two unchecked views, ivPowerAdd and backIcon, last in this positional list.
     */
    public GardenItemTtFriendListTitleBinding(@NonNull View rootView, @NonNull ImageView arrowImage, @NonNull ImageView activeDotImage, @NonNull ImageView cardView, @NonNull TextView descriptionText, @NonNull TextView titleTextView, @NonNull ImageView ivPowerAdd, @NonNull ImageView backIcon) {
        this.backIcon = backIcon;
        this.ivPowerAdd = ivPowerAdd;
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.activeDotImage = activeDotImage;
        this.cardView = cardView;
        this.descriptionText = descriptionText;
        this.titleText = titleTextView;
    }

    @NonNull
    public static GardenItemTtFriendListTitleBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This guard throws a plain NullPointerException named "parent" before any inflation takes
        // place.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so they become
        // descendants of parent.
        inflater.inflate(LayoutIds.TrackHandlerFinished, parent);
        // parent is bound rather than the inflated result, so the lookups search the whole parent,
        // including any children it already had.
        return bind(parent);
    }

    @NonNull
    public static GardenItemTtFriendListTitleBinding bind(@NonNull View rootView) {
        // Each lookup throws at once when it fails, so the first missing view in this order is the
        // one reported.
        ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.arrowImage);
        if (arrowImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.arrowImage)));
        }
        ImageView activeDotImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.activeDotImage);
        if (activeDotImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.activeDotImage)));
        }
        ImageView cardImageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.cardView);
        if (cardImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.cardView)));
        }
        // The descriptionText field is bound from the view whose id is subtitleText.
        TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.subtitleText)));
        }
        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.titleText);
        if (titleTextView != null) {
            // These two lookups run only after all five checked views exist, and no missing-id
            // branch covers them.
            ImageView ivPowerAdd = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.ivPowerAdd);
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.backIcon);
            return new GardenItemTtFriendListTitleBinding(rootView, arrowImageView, activeDotImageView, cardImageView, descriptionTextView, titleTextView, ivPowerAdd, backIcon);
        }
        // Reached only when the titleText lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.titleText)));
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
