/*
 * Binds a room-entry chat row rooted in a ConstraintLayout to typed references for its avatar,
 * icon, LinearLayout body, and title, name and info texts. bind looks up six children by resource
 * ID in a fixed order. Only if all six are present does it call the constructor, which keeps them
 * in final fields for getRoot and callers. If a child is missing, bind throws instead of returning
 * a partly filled binding.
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

public final class MsgItemHolderEnterRoomLeftBinding implements ViewBinding {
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
     * enterRoomName, stored as nameText, and textView3 is enterRoomInfo, stored as infoText;
     * swapping these same-typed arguments would still compile.
     */
    public MsgItemHolderEnterRoomLeftBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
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
    public static MsgItemHolderEnterRoomLeftBinding bind(@NonNull View rootView) {
        // Reassigning id before each lookup lets the final message report exactly which child was
        // missing.
        int id = ResourceIds.avatar;
        UiKitAvatarView uiKitAvatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (uiKitAvatarView != null) {
            id = ResourceIds.enterRoomIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.enterRoomBody;
                // The body here is cast to LinearLayout, so the layout must declare enterRoomBody
                // as a LinearLayout or this cast fails.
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
                                // Runs only once all six lookups return non-null views. The root
                                // cast throws ClassCastException if rootView is of another type.
                                return new MsgItemHolderEnterRoomLeftBinding((ConstraintLayout) rootView, uiKitAvatarView, imageView, linearLayout, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup. For example, if enterRoomName is absent, id holds
        // enterRoomName and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
