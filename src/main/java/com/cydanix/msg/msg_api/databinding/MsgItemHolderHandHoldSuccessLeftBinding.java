/*
 * Binds a chat-item layout rooted in a ConstraintLayout to typed references for an avatar, a
 * content container, an icon image and three text views for name, content and time. bind resolves
 * the six children by resource id in a fixed order and builds the binding only if every lookup
 * succeeds. On the first null it stops looking and throws a NullPointerException carrying that
 * id's resource name. The constructor just stores the views, and getRoot gives back the root
 * passed to bind.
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

public final class MsgItemHolderHandHoldSuccessLeftBinding implements ViewBinding {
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
     * Performs no lookups or checks; the views arrive already resolved, and bind is where their
     * presence is verified.
     */
    public MsgItemHolderHandHoldSuccessLeftBinding(@NonNull ConstraintLayout rootView,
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
    public static MsgItemHolderHandHoldSuccessLeftBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. Control
        // therefore falls through to the throw only when some required view is missing.
        missingId: {
            id = ResourceIds.avatarView;
            UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // Unlike the root, the content container is looked up as a nested ConstraintLayout,
            // and its absence is reported like any other missing child.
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

            // The root is cast to ConstraintLayout after all six children are found. A root of
            // another type throws ClassCastException here, not the missing-view exception.
            return new MsgItemHolderHandHoldSuccessLeftBinding((ConstraintLayout) rootView,
                    avatarView, contentLayout, iconImage, nameText, contentText, timeText);
        }
        // Because id is reassigned before every lookup, it names the view that failed. For
        // example, if the icon is the first absent view, the message carries the iconImage
        // resource name, even if later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
