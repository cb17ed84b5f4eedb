/*
 * Binds the mirrored room-entry chat row, rooted in a ConstraintLayout, to the same typed
 * references as the left-side variant: avatar, icon, LinearLayout body, and title, name and info
 * texts. bind looks up six children by resource ID in the same fixed order. Only when all six are
 * found does it call the constructor, which stores them in final fields. A missing child makes
 * bind throw, so a returned binding has no unset field.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderEnterRoomRightBinding implements ViewBinding {
    @NonNull
    public final UiKitAvatarView avatar;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView nameText;

    /**
     * Positional parameters. textView is the content view, stored as titleText, textView2 is
     * enterRoomName, stored as nameText, and textView3 is enterRoomInfo, stored as infoText; the
     * three share a type, so an ordering mistake would still compile.
     */
    public MsgItemHolderEnterRoomRightBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = rootView;
        this.avatar = uiKitAvatarView;
        this.icon = imageView;
        this.bodyLayout = linearLayout;
        this.titleText = textView;
        this.nameText = textView2;
        this.infoText = textView3;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MsgItemHolderEnterRoomRightBinding bind(@NonNull View rootView) {
        // id follows each lookup in turn, so after a failed check it still names the child that
        // was not found.
        int id = ResourceIds.avatar;
        UiKitAvatarView uiKitAvatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (uiKitAvatarView != null) {
            id = ResourceIds.enterRoomIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.enterRoomBody;
                // Cast to LinearLayout; a layout that declares enterRoomBody as another container
                // type makes this cast throw.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    id = ResourceIds.content;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = ResourceIds.enterRoomName;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = ResourceIds.enterRoomInfo;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView3 != null) {
                                // Reached only after all six lookups succeed. The root cast throws
                                // ClassCastException if rootView is not a ConstraintLayout.
                                return new MsgItemHolderEnterRoomRightBinding((ConstraintLayout) rootView, uiKitAvatarView, imageView, linearLayout, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here. For example, a missing enterRoomInfo leaves id set to
        // enterRoomInfo, so that name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
