/*
 * Binds an inflated description item by looking up its title text, icon image and description text
 * under a RelativeLayout root. bind is the entry point: it builds the binding only when every
 * child is found and otherwise throws, and getRoot returns the root it was given.
 */
package com.daltavia.core.permission.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import permissionids.PermissionViewIds;

public final class ItemDescBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    public ItemDescBinding(@NonNull RelativeLayout rootView, @NonNull TextView descText,
            @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descText = descText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public static @NonNull ItemDescBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so when a lookup fails the exception below names the
        // first missing view; for example, with the title found but no icon, the message names the
        // iconImageId resource.
        missingId: {
            id = PermissionViewIds.titleTextId;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = PermissionViewIds.iconImageId;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = PermissionViewIds.descTextId;
                    TextView descText = ViewBindings.findChildViewById(rootView, id);
                    if (descText != null) {
                        // The root must be a RelativeLayout, or this cast fails.
                        return new ItemDescBinding((RelativeLayout) rootView, descText, iconImage,
                                titleText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

}
