/*
 * Wraps one inflated row layout in typed view references. bind searches below a ConstraintLayout
 * root for a divider, an icon, a badge, a title and a state-aware action view, always in that
 * order, and passes them to the constructor. The first empty search ends the block and throws with
 * that view's resource name. A binding therefore never holds a null field. getRoot hands back the
 * root object given to bind.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import resources.ViewIds;

public final class PayItemMethodRose3Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    /**
     * Filled from the view with id ViewIds.text.
     */
    @NonNull
    public final TextView title;

    /**
     * Filled from the view with id ViewIds.value and typed as StateTextView. If a view with that
     * id has another type, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final StateTextView action;

    public PayItemMethodRose3Binding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ImageView icon, @NonNull ImageView badge, @NonNull TextView title,
            @NonNull StateTextView action) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.action = action;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Searches run in this order: divider, icon, badge, text, value. If both badge and value are
     * missing, only badge is reported, because the first break ends the search.
     */
    @NonNull
    public static PayItemMethodRose3Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = ViewIds.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = ViewIds.text;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.value;
            StateTextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            return new PayItemMethodRose3Binding((ConstraintLayout) rootView, divider, icon, badge,
                    title, action);
        }
        // Reached only through a break, so id is the id of the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
