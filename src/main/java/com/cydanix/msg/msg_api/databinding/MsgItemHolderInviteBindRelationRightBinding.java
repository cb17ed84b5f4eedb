/*
 * Gives typed access to an inflated ConstraintLayout root and six of its children: an avatar, a
 * FrameLayout, an icon image and three texts. bind looks them up by the same ResourceIds constants
 * and in the same order as MsgItemHolderInviteBindRelationLeftBinding. It returns an instance only
 * if all six exist and throws otherwise.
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

public final class MsgItemHolderInviteBindRelationRightBinding implements ViewBinding {
    @NonNull
    public final UiKitAvatarView avatarView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout relationLayout;
    /**
     * Bound through titleTextId, not an id carrying the relation name.
     */
    @NonNull
    public final TextView relationText;
    /**
     * Read from relationTimeTextId, a different id than the timeTextId used by the image bindings.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Parameters arrive in lookup order, and the two TextView pairs here are interchangeable to
     * the compiler, so any reordering must be mirrored in bind.
     */
    public MsgItemHolderInviteBindRelationRightBinding(@NonNull ConstraintLayout rootView2, @NonNull UiKitAvatarView avatarView2, @NonNull FrameLayout relationLayout2, @NonNull ImageView iconImage2, @NonNull TextView relationText2, @NonNull TextView nameText2, @NonNull TextView timeText2) {
        this.rootView = rootView2;
        this.avatarView = avatarView2;
        this.relationLayout = relationLayout2;
        this.iconImage = iconImage2;
        this.relationText = relationText2;
        this.nameText = nameText2;
        this.timeText = timeText2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgItemHolderInviteBindRelationRightBinding bind(@NonNull View rootView2) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = ResourceIds.avatarId;
        UiKitAvatarView avatarView2 = (UiKitAvatarView) ViewBindings.findChildViewById(rootView2, id);
        if (avatarView2 != null) {
            id = ResourceIds.relationLayoutId;
            FrameLayout relationLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, id);
            if (relationLayout2 != null) {
                id = ResourceIds.iconImageId;
                ImageView iconImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                if (iconImage2 != null) {
                    id = ResourceIds.titleTextId;
                    TextView relationText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (relationText2 != null) {
                        id = ResourceIds.nameTextId;
                        TextView nameText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                        if (nameText2 != null) {
                            id = ResourceIds.relationTimeTextId;
                            TextView timeText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                            if (timeText2 != null) {
                                return new MsgItemHolderInviteBindRelationRightBinding((ConstraintLayout) rootView2, avatarView2, relationLayout2, iconImage2, relationText2, nameText2, timeText2);
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
