/*
 * Gives typed access to the love notice dialog layout: a UI kit avatar view, an action button, an
 * icon image and three texts under a ConstraintLayout root. inflate builds the tree and passes it
 * to bind, which resolves the six children by id in a fixed order. A missing id stops the chain
 * and raises an exception naming it, so a binding exists only when every field holds a view.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgDialogLoveNoticeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final Button actionButton;

    /**
     * Resolved from ResourceIds.dialogImage, which the invite bind relation binding also uses for
     * its avatarImage.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    /**
     * Looked up under ResourceIds.timeText, without the loveNotice prefix the other texts use.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    public MsgDialogLoveNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitAvatarView avatarView, @NonNull Button actionButton,
            @NonNull ImageView iconImage, @NonNull TextView nameText, @NonNull TextView timeText,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so parent only provides layout parameters, then attaches manually when
     * attachToParent is true; a null parent in that case fails at addView.
     */
    @NonNull
    public static MsgDialogLoveNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.msgDialogLoveNotice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgDialogLoveNoticeBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, which the throw reads after a break.
        int id;
        missingId: {
            id = ResourceIds.loveNoticeAvatarView;
            // The result type comes from the variable, so a view with this id that is not a
            // UiKitAvatarView fails with ClassCastException rather than breaking.
            UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ResourceIds.loveNoticeActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.dialogImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.loveNoticeNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.loveNoticeContentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // Reached only when all six lookups found views; the root cast assumes a
            // ConstraintLayout root.
            return new MsgDialogLoveNoticeBinding((ConstraintLayout) rootView, avatarView,
                    actionButton, iconImage, nameText, timeText, contentText);
        }
        // Reports only the first missing id: if the avatar and name views were both absent, the
        // avatar check breaks first and the name is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
