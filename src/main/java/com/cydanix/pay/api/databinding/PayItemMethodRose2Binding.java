/*
 * Wraps one inflated row layout in typed view references. bind searches below a ConstraintLayout
 * root for an icon, a state-aware container and two text views, in that fixed order, and passes
 * them to the constructor. The first search that comes back empty ends the block, and its id
 * becomes the exception message. So a binding exists only when all four views were found. getRoot
 * returns the same root object that was given to bind.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import resources.ViewIds;

public final class PayItemMethodRose2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final StateLinearLayout container;

    /**
     * Filled from the descendant whose id is ViewIds.text, not from an id matching the field name.
     */
    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    public PayItemMethodRose2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icon, @NonNull StateLinearLayout container,
            @NonNull TextView label, @NonNull TextView value) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Sets id before each search, so after a break id still holds the id of the view that failed.
     * If all four views are found but the root is not a ConstraintLayout, the cast in the return
     * statement throws ClassCastException instead.
     */
    @NonNull
    public static PayItemMethodRose2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = ViewIds.container;
            StateLinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = ViewIds.text;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = ViewIds.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new PayItemMethodRose2Binding((ConstraintLayout) rootView, icon, container,
                    label, value);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the layout id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
