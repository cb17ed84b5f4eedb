/*
 * Wraps one inflated row layout in typed view references: a title, an icon, a subtitle and an
 * arrow below a ConstraintLayout root. bind finds each view by id in that order. It stops at the
 * first one that is missing and throws with its resource name. Otherwise it builds the binding
 * around the given root, which getRoot later returns.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class PayItemMethodRoseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    /**
     * Filled from the view with id ViewIds.text.
     */
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView arrow;

    public PayItemMethodRoseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull ImageView arrow) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if the title and icon are found but no view with ViewIds.text exists, the block
     * breaks with id set to ViewIds.text. The arrow is never searched for, and the exception
     * carries the resource name of ViewIds.text.
     */
    @NonNull
    public static PayItemMethodRoseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = ViewIds.text;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = ViewIds.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // The root cast runs only after all four searches succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new PayItemMethodRoseBinding((ConstraintLayout) rootView, title, icon, subtitle,
                    arrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
