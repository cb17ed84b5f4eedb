/*
 * Binds the seven child views of a seven-day withdraw row, rooted in a FrameLayout, to typed final
 * fields. inflate builds the row from its own layout resource and passes the root to bind. bind
 * looks up icon, container, divider, title, amount, action and status in that order and constructs
 * the holder only if every lookup succeeds. The first missing child ends the lookup with a
 * NullPointerException naming that resource, and a root that is not a FrameLayout ends it with
 * ClassCastException.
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

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
public final class ItemRedPackageWithdrawSevenDayListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * container is a StateLinearLayout here, so the view under layout_container must be that class
     * for this layout, unlike the StateConstraintLayout the other withdraw row expects under the
     * same ID.
     */
    @NonNull
    public final StateLinearLayout container;

    /**
     * divider is a plain View found under ID line, so any view class is accepted there.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final TextView statusText;

    public ItemRedPackageWithdrawSevenDayListBinding(@NonNull FrameLayout rootview,
            @NonNull ImageView icon_view,
            @NonNull StateLinearLayout container,
            @NonNull View divider,
            @NonNull TextView title_text,
            @NonNull TextView amount_text,
            @NonNull StateTextView action_text,
            @NonNull TextView status_text) {
        this.rootView = rootview;
        this.iconView = icon_view;
        this.container = container;
        this.divider = divider;
        this.titleText = title_text;
        this.amountText = amount_text;
        this.actionText = action_text;
        this.statusText = status_text;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemRedPackageWithdrawSevenDayListBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the parent only provides layout parameters; when attachToParent is
        // true the root is added below, which needs a non-null parent.
        View root = inflater.inflate(RedpackageLayoutIds.item_red_package_withdraw_seven_day_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemRedPackageWithdrawSevenDayListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out with id left at the ID just tried; the return inside the
        // block is reached only when all seven views exist.
        missingId: {
            id = RedpackageViewIds
            .iv_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .layout_container;
            StateLinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_content;
            // amountText is read from tv_content and statusText, below, from tv_value, so field
            // names do not follow the ID names.
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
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
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // Reached only after all seven lookups succeed; the cast requires the root itself to
            // be a FrameLayout.
            return new ItemRedPackageWithdrawSevenDayListBinding((FrameLayout) rootView, iconView, container, divider,
                    titleText, amountText, actionText, statusText);
        }
        // Example: if every child up to stv_action is found but tv_value is missing, id equals
        // tv_value here and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
