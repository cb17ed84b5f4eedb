/*
 * Holds typed references to six child views of an already inflated view tree whose root is a
 * ConstraintLayout. The static bind method builds an instance: it looks each child up by a
 * ResourceIds constant in a fixed order, casts it, and hands all of them to the constructor. A
 * caller therefore inflates the layout first and then passes its root to bind.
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

public final class MsgItemHolderImageLeftBinding implements ViewBinding {
    @NonNull
    public final UiKitAvatarView avatarView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView contentImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow lookup order rather than field order, and bind relies on that. Swapping
     * two ImageView or two TextView arguments still compiles but wires the wrong view to a field.
     */
    public MsgItemHolderImageLeftBinding(@NonNull ConstraintLayout rootView2, @NonNull UiKitAvatarView avatarView2, @NonNull ImageView contentImage2, @NonNull ImageView badgeImage2, @NonNull ImageView coverImage2, @NonNull TextView titleText2, @NonNull TextView timeText2) {
        this.rootView = rootView2;
        this.avatarView = avatarView2;
        this.contentImage = contentImage2;
        this.badgeImage = badgeImage2;
        this.coverImage = coverImage2;
        this.titleText = titleText2;
        this.timeText = timeText2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgItemHolderImageLeftBinding bind(@NonNull View rootView2) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = ResourceIds.avatarId;
        UiKitAvatarView avatarView2 = (UiKitAvatarView) ViewBindings.findChildViewById(rootView2, id);
        if (avatarView2 != null) {
            id = ResourceIds.contentImageId;
            ImageView contentImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (contentImage2 != null) {
                id = ResourceIds.badgeImageId;
                ImageView badgeImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                if (badgeImage2 != null) {
                    id = ResourceIds.coverImageId;
                    ImageView coverImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                    if (coverImage2 != null) {
                        id = ResourceIds.titleTextId;
                        TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                        if (titleText2 != null) {
                            id = ResourceIds.timeTextId;
                            TextView timeText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                            if (timeText2 != null) {
                                return new MsgItemHolderImageLeftBinding((ConstraintLayout) rootView2, avatarView2, contentImage2, badgeImage2, coverImage2, titleText2, timeText2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message shows that id's resource name,
        // not its number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
