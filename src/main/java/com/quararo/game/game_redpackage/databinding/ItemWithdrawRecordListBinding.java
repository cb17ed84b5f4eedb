/*
 * Binds the seven child views of a withdraw record row, rooted in a LinearLayout, to typed final
 * fields. inflate builds the row from its layout resource and delegates to bind. bind looks up
 * icon, date, title, action, amount, status and description in that order and builds the holder
 * only when every lookup succeeds. The first missing child stops the process with a
 * NullPointerException that names its resource, so a caller never receives a partly filled
 * binding.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
public final class ItemWithdrawRecordListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;

    /**
     * actionText is a StateTextView, so the view under stv_record_action must be of that class or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView descText;

    public ItemWithdrawRecordListBinding(@NonNull LinearLayout rootview,
            @NonNull ImageView icon_view,
            @NonNull TextView date_text,
            @NonNull TextView title_text,
            @NonNull StateTextView action_text,
            @NonNull TextView amount_text,
            @NonNull TextView status_text,
            @NonNull TextView desc_text) {
        this.rootView = rootview;
        this.iconView = icon_view;
        this.dateText = date_text;
        this.titleText = title_text;
        this.actionText = action_text;
        this.amountText = amount_text;
        this.statusText = status_text;
        this.descText = desc_text;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemWithdrawRecordListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent supplies layout parameters only; the root
        // is added below when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(RedpackageLayoutIds.item_withdraw_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemWithdrawRecordListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup leaves the block with id set to the ID just tried; only when all
        // seven are found does the return inside run.
        missingId: {
            id = RedpackageViewIds
            .iv_record_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_record_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            // titleText is bound to tv_content and descText, further down, to tv_info, while the
            // other fields use IDs prefixed with record.
            id = RedpackageViewIds
            .tv_content;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .stv_record_action;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_record_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_record_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_info;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException after all children were found.
            return new ItemWithdrawRecordListBinding((LinearLayout) rootView, iconView, dateText, titleText, actionText,
                    amountText, statusText, descText);
        }
        // Example: if every child through tv_record_status is found but tv_info is missing, id
        // equals tv_info and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
