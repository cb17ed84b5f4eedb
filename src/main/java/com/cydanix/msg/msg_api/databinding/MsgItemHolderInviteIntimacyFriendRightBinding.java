/*
 * Holds an inflated ConstraintLayout root plus three children found in bind by ResourceIds
 * constants. These are an avatar, a badge image and a text, matching
 * MsgItemHolderInviteIntimacyFriendLeftBinding id for id. A missing child makes bind throw instead
 * of returning.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderInviteIntimacyFriendRightBinding implements ViewBinding {
    @NonNull
    public final UiKitAvatarView avatarView;
    /**
     * Filled from intimacyBadgeImageId, not the badgeImageId used by the image bindings.
     */
    @NonNull
    public final ImageView badgeImage;
    /**
     * Looked up with titleTextId.
     */
    @NonNull
    public final TextView friendText;
    @NonNull
    public final ConstraintLayout rootView;

    public MsgItemHolderInviteIntimacyFriendRightBinding(@NonNull ConstraintLayout rootView2, @NonNull UiKitAvatarView avatarView2, @NonNull ImageView badgeImage2, @NonNull TextView friendText2) {
        this.rootView = rootView2;
        this.avatarView = avatarView2;
        this.badgeImage = badgeImage2;
        this.friendText = friendText2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgItemHolderInviteIntimacyFriendRightBinding bind(@NonNull View rootView2) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = ResourceIds.avatarId;
        UiKitAvatarView avatarView2 = (UiKitAvatarView) ViewBindings.findChildViewById(rootView2, id);
        if (avatarView2 != null) {
            id = ResourceIds.intimacyBadgeImageId;
            ImageView badgeImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (badgeImage2 != null) {
                id = ResourceIds.titleTextId;
                TextView friendText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                if (friendText2 != null) {
                    return new MsgItemHolderInviteIntimacyFriendRightBinding((ConstraintLayout) rootView2, avatarView2, badgeImage2, friendText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
