/*
 * Binds a small item layout whose root is a RelativeLayout and exposes its two image views and one
 * StateTextView as fields. bind resolves the three children by ID in order and either builds the
 * binding or throws, naming the first one it could not find.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.ViewIds;
public final class GiftPanelTopItemMemberBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final StateTextView actionText;

    /**
     * Stores the four references without checking them; bind is where their presence is verified.
     */
    public GiftPanelTopItemMemberBinding(
        @NonNull RelativeLayout root,
        @NonNull ImageView leftIcon,
        @NonNull ImageView rightIcon,
        @NonNull StateTextView actionText
    ) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GiftPanelTopItemMemberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup. If, for example, the right icon is absent, the
            // message names ViewIds.top_item_right_icon and the action text lookup never runs.
            id = ViewIds.top_item_left_icon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = ViewIds.top_item_right_icon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = ViewIds.top_item_action_text;
            StateTextView actionText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the view given to bind is not a
            // RelativeLayout.
            return new GiftPanelTopItemMemberBinding((RelativeLayout) rootView,
                leftIcon, rightIcon, actionText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
