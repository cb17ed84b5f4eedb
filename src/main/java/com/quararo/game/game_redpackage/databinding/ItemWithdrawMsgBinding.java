/*
 * Binds the icon and three text views of one message row, rooted in a LinearLayout, to final
 * fields. inflate builds the row from its layout resource and hands the root to bind. bind looks
 * up icon, title, description and amount in that order and creates the holder only if all four
 * exist, otherwise it throws a NullPointerException naming the first missing resource.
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

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
public final class ItemWithdrawMsgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView amountText;

    public ItemWithdrawMsgBinding(@NonNull LinearLayout rootview,
            @NonNull ImageView icon_view,
            @NonNull TextView title_text,
            @NonNull TextView desc_text,
            @NonNull TextView amount_text) {
        this.rootView = rootview;
        this.iconView = icon_view;
        this.titleText = title_text;
        this.descText = desc_text;
        this.amountText = amount_text;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemWithdrawMsgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so the parent only supplies layout parameters; it is
        // added below when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(RedpackageLayoutIds.item_withdraw_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemWithdrawMsgBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out of this block with id still holding the ID that failed, which
        // the code after the block turns into the error message.
        missingId: {
            id = RedpackageViewIds
            .iv_msg_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_msg_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_msg_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_msg_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout; a root of another type throws
            // ClassCastException even when all four children exist.
            return new ItemWithdrawMsgBinding((LinearLayout) rootView, iconView, titleText, descText, amountText);
        }
        // Example: if iv_msg_icon and tv_msg_title are found but tv_msg_desc is not, id holds
        // tv_msg_desc and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
