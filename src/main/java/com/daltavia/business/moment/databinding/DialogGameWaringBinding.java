/*
 * Binds a warning-style dialog layout with a ConstraintLayout root to a title TextView, a
 * StateTextView and a description TextView. inflate builds LayoutIds.dialogGameWaring and passes
 * the root to bind. bind looks up the three children in order and either returns the binding or
 * throws, naming the first id that has no matching view.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogGameWaringBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateTextView actionText;

    /**
     * Filled from ResourceIds.footerText, not from an id named after this field; titleText and
     * actionText use ids that match their names.
     */
    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order matches bind's lookup order: title, action, then description.
     */
    public DialogGameWaringBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull StateTextView actionText, @NonNull TextView descText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionText = actionText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameWaringBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // Lookups run title, action, footer; if the footer alone is missing, two lookups succeed
        // first and the message names ResourceIds.footerText.
        missingId: {
            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.actionText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.footerText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // The root cast is deferred until all three children are found and throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new DialogGameWaringBinding((ConstraintLayout) rootView, titleText, actionText,
                    descText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGameWaringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives parent's layout params and returns the
        // inflated root itself; attaching happens only when attachToParent is set, which requires
        // a non-null parent.
        View root = inflater.inflate(LayoutIds.dialogGameWaring, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
