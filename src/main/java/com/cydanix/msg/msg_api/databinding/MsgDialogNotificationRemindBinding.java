/*
 * Gives typed access to the notification remind dialog layout, whose root is the UI kit's
 * StateConstraintLayout and whose action text is a StateTextView. inflate builds the tree and
 * hands it to bind, which resolves the four children by id and throws naming the first missing
 * one.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgDialogNotificationRemindBinding implements ViewBinding {
    /**
     * Typed as StateConstraintLayout, so bind casts the root to it and getRoot returns it with
     * that type.
     */
    @NonNull
    public final StateConstraintLayout rootView;

    /**
     * Resolved from ResourceIds.iconImage, the id the cp recover binding also uses for its
     * fourthIcon.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    public MsgDialogNotificationRemindBinding(@NonNull StateConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull StateTextView actionText,
            @NonNull TextView titleText, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.actionText = actionText;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and attaches manually only when attachToParent is true, so parent may be
     * null only when that flag is false.
     */
    @NonNull
    public static MsgDialogNotificationRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.msgDialogNotificationRemind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgDialogNotificationRemindBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the message after a break names it.
        int id;
        missingId: {
            id = ResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.remindActionText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.remindTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.remindContentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root of another type fails with
            // ClassCastException here.
            return new MsgDialogNotificationRemindBinding((StateConstraintLayout) rootView,
                    iconImage, actionText, titleText, contentText);
        }
        // If both iconImage and remindTitleText were absent, the icon check breaks first, so only
        // the icon id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
