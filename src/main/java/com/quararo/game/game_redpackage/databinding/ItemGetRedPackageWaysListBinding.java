/*
 * Holds typed references to the six child views of one row layout, so list code can set them
 * without repeated lookups. A caller either uses inflate, which builds the row from its layout
 * resource and then hands the root to bind, or calls bind directly on a view inflated elsewhere.
 * bind checks each expected child in a fixed order and constructs the holder only when every one
 * is present. All fields are final and set once in the constructor, so a holder refers to the same
 * views for its whole lifetime.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
public final class ItemGetRedPackageWaysListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * statusText is a StateTextView, so the child with ID state_status must be of that class or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final StateTextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView actionText;

    public ItemGetRedPackageWaysListBinding(@NonNull ConstraintLayout rootview,
            @NonNull View divider,
            @NonNull StateTextView status_text,
            @NonNull TextView title_text,
            @NonNull TextView desc_text,
            @NonNull TextView action_text) {
        this.rootView = rootview;
        this.divider = divider;
        this.statusText = status_text;
        this.titleText = title_text;
        this.descText = desc_text;
        this.actionText = action_text;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemGetRedPackageWaysListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so the parent only
        // supplies layout parameters for the root; the explicit addView below does the attaching.
        // With attachToParent true the parent must be non-null.
        View root = inflater.inflate(RedpackageLayoutIds.item_get_red_package_ways_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so a layout lacking a required
        // child fails here with the exception thrown by bind.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemGetRedPackageWaysListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID just
        // tried; only a complete set of views reaches the return inside it.
        missingId: {
            id = RedpackageViewIds
            .divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .state_status;
            StateTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_way_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_content;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_info;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException even after every child was found.
            return new ItemGetRedPackageWaysListBinding((ConstraintLayout) rootView, divider, statusText, titleText,
                    descText, actionText);
        }
        // Example: if divider is found but state_status is not, id still equals
        // RedpackageViewIds.state_status here, so the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
