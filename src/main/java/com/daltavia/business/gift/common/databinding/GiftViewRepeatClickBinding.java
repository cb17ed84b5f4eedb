/*
 * Binds four child views (a custom progress bar, a LinearLayout, a RelativeLayout and an
 * ImageView) to final fields under a LinearLayout root. inflate creates the tree and hands its
 * root to bind, which resolves each child by ID. bind either returns a complete binding or throws
 * a NullPointerException naming the first missing ID.
 */
package com.daltavia.business.gift.common.databinding;

import feature.gift.GiftLayoutIds;
import feature.gift.GiftViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.gift.common.widget.GiftProgressBar;

public final class GiftViewRepeatClickBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final RelativeLayout clickLayout;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final GiftProgressBar progressBar;

    /**
     * Takes the progress bar right after the root, in bind's lookup order. rootLayout and
     * buttonLayout are both LinearLayout, so swapping them still compiles.
     */
    public GiftViewRepeatClickBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull GiftProgressBar progressBar,
                                      @NonNull LinearLayout buttonLayout,
                                      @NonNull RelativeLayout clickLayout,
                                      @NonNull ImageView iconImageView) {
        this.rootLayout = rootLayout;
        this.buttonLayout = buttonLayout;
        this.clickLayout = clickLayout;
        this.iconImageView = iconImageView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GiftViewRepeatClickBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The view is inflated detached but with the parent's layout params. It is added only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(GiftLayoutIds.giftViewRepeatClick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftViewRepeatClickBinding bind(@NonNull View rootView) {
        // The progress bar is looked up first. If it is missing, id still holds
        // GiftViewIds.progressBar and no other child is searched.
        int id;
        id = GiftViewIds.progressBar;
        GiftProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = GiftViewIds.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout != null) {
                id = GiftViewIds.clickLayout;
                RelativeLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
                if (clickLayout != null) {
                    id = GiftViewIds.iconImageView;
                    ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
                    if (iconImageView != null) {
                        // The root cast requires a LinearLayout; any other root type throws
                        // ClassCastException.
                        return new GiftViewRepeatClickBinding((LinearLayout) rootView, progressBar, buttonLayout, clickLayout, iconImageView);
                    }
                }
            }
        }
        // getResourceName converts the failed ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
