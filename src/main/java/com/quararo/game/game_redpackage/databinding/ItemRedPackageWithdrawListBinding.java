/*
 * Binds the seven child views of a withdraw list row, whose root is a FrameLayout, to typed final
 * fields. inflate creates the row from its layout resource and delegates to bind. bind looks up
 * icon, container, title, action, amount, date and status in that order and builds the holder only
 * when each one is found. A missing child stops the lookup at that point and raises a
 * NullPointerException naming the missing resource, so a caller gets either a complete binding or
 * an exception.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
public final class ItemRedPackageWithdrawListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * container is a StateConstraintLayout found under ID layout_container; it is a descendant of
     * the FrameLayout root, not the root itself.
     */
    @NonNull
    public final StateConstraintLayout container;

    @NonNull
    public final TextView titleText;

    /**
     * actionText is a StateTextView, so the view under stv_action must be of that class or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    public ItemRedPackageWithdrawListBinding(@NonNull FrameLayout rootview,
            @NonNull ImageView icon_view,
            @NonNull StateConstraintLayout container,
            @NonNull TextView title_text,
            @NonNull StateTextView action_text,
            @NonNull TextView amount_text,
            @NonNull TextView date_text,
            @NonNull TextView status_text) {
        this.rootView = rootview;
        this.iconView = icon_view;
        this.container = container;
        this.titleText = title_text;
        this.actionText = action_text;
        this.amountText = amount_text;
        this.dateText = date_text;
        this.statusText = status_text;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemRedPackageWithdrawListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so the parent only contributes layout parameters;
        // attaching is done by hand below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(RedpackageLayoutIds.item_red_package_withdraw_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemRedPackageWithdrawListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in declaration order and stop at the first null, so id names the last ID
        // tried whenever this block is left by a break.
        missingId: {
            id = RedpackageViewIds
            .iv_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .layout_container;
            StateConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_content;
            // titleText comes from tv_content, while amountText, dateText and statusText come from
            // tv_value, tv_time and tv_state.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .stv_action;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_value;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_time;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_state;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException after all children were found.
            return new ItemRedPackageWithdrawListBinding((FrameLayout) rootView, iconView, container, titleText,
                    actionText, amountText, dateText, statusText);
        }
        // Example: if iv_icon and layout_container are found but tv_content is not, the block is
        // left with id equal to tv_content, and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
