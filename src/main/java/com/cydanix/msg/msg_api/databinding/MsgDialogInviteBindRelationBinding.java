/*
 * Gives typed access to the four child views of the invite bind relation dialog layout and to its
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves each child
 * by id in order and throws naming the first id it cannot find.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgDialogInviteBindRelationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    /**
     * Filled from ResourceIds.dialogImage, the id the love notice binding also reads for its
     * iconImage, so both layouts depend on it.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView actionText;

    public MsgDialogInviteBindRelationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull TextView descText,
            @NonNull ImageView avatarImage, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descText = descText;
        this.avatarImage = avatarImage;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment off and adds the root to parent only when attachToParent is true,
     * in which case parent must be non-null.
     */
    @NonNull
    public static MsgDialogInviteBindRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.msgDialogInviteBindRelation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgDialogInviteBindRelationBinding bind(@NonNull View rootView) {
        // Set before each search so that after a break out of missingId the throw below names the
        // view that failed.
        int id;
        missingId: {
            id = ResourceIds.inviteTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.inviteDescText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = ResourceIds.dialogImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.inviteActionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only after all four lookups return views; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new MsgDialogInviteBindRelationBinding((ConstraintLayout) rootView, titleText,
                    descText, avatarImage, actionText);
        }
        // For example, if inviteDescText is absent, the second lookup breaks, avatarImage and
        // actionText are never searched, and the message names that description id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
