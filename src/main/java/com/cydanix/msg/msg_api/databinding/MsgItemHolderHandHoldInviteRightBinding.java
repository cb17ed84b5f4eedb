/*
 * Binds a chat-item layout whose root is a ConstraintLayout to typed references for an avatar, a
 * frame container, an image and two text views. The static bind method looks up each child by
 * resource id in a fixed order. Only when all five are found does it pass them, with the root, to
 * the constructor. Otherwise it throws, naming the first id whose lookup came back null. getRoot
 * returns the same root view that bind received.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderHandHoldInviteRightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView contentText;

    /**
     * Stores the given views as they are, with no lookup or check of its own; bind is the path
     * that verifies each view exists before calling this.
     */
    public MsgItemHolderHandHoldInviteRightBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitAvatarView avatarView, @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView, @NonNull TextView nameText,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.nameText = nameText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderHandHoldInviteRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup leaves this labeled block early with break. Reaching the return at its end
        // means all five views were found, so the code after the block runs only on failure.
        missingId: {
            id = ResourceIds.avatarView;
            UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The FrameLayout field is filled from the contentLayout id, and further down
            // contentText is filled from the inviteText id, so field names and layout ids differ
            // here.
            id = ResourceIds.contentLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.inviteText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A root of any other type makes this cast throw
            // ClassCastException instead of the missing-view error below.
            return new MsgItemHolderHandHoldInviteRightBinding((ConstraintLayout) rootView,
                    avatarView, frameLayout, imageView, nameText, contentText);
        }
        // id still holds the value assigned just before the failed lookup. For example, if the
        // layout lacks both the avatar and the name text, only the avatar id is reported, because
        // avatarView is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
