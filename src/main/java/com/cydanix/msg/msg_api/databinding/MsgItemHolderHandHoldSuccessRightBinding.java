/*
 * Binds a chat-item layout rooted in a ConstraintLayout to typed references for an avatar, a
 * content container, an icon image and name, content and time text views. The static bind method
 * finds the six children by resource id in a set order. It constructs the binding only after all
 * of them are found. The first missing view ends the search and raises a NullPointerException with
 * that id's resource name. getRoot returns the root that bind was given.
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

public final class MsgItemHolderHandHoldSuccessRightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    /**
     * Only assigns the supplied views to the final fields; nothing here checks them, so the
     * guarantee that they exist comes from bind.
     */
    public MsgItemHolderHandHoldSuccessRightBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitAvatarView avatarView, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView iconImage, @NonNull TextView nameText, @NonNull TextView contentText,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.contentText = contentText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderHandHoldSuccessRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // break exits this labeled block on the first null. The return inside it is reached only
        // when all six lookups succeed, so anything after the block is the failure path.
        missingId: {
            id = ResourceIds.avatarView;
            UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The content container is itself a ConstraintLayout nested under the root, so the
            // generic lookup is typed to that class.
            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ResourceIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the inflated root
            // is another view type, even when every child was found.
            return new MsgItemHolderHandHoldSuccessRightBinding((ConstraintLayout) rootView,
                    avatarView, contentLayout, iconImage, nameText, contentText, timeText);
        }
        // The id variable keeps the id of the lookup that failed. If the name text is the first
        // one absent, for instance, the message names the nameText resource, and views after it
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
