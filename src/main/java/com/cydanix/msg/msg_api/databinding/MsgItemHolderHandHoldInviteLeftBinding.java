/*
 * Binds an invitation-style chat row rooted in a ConstraintLayout to typed references for its
 * avatar, icon frame, icon, and title and subtitle texts. bind looks up five children by resource
 * ID in order, each only after the one before it was found. When all five exist, the constructor
 * keeps them in final fields, and getRoot returns the root. A missing child makes bind throw, so
 * every field of a returned binding is set.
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

public final class MsgItemHolderHandHoldInviteLeftBinding implements ViewBinding {
    @NonNull
    public final UiKitAvatarView avatar;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout iconFrame;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Positional parameters. frameLayout is iconFrame, textView is the content view stored as
     * titleText, and textView2 is handHoldSubtitle stored as subtitleText.
     */
    public MsgItemHolderHandHoldInviteLeftBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = rootView;
        this.avatar = uiKitAvatarView;
        this.iconFrame = frameLayout;
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MsgItemHolderHandHoldInviteLeftBinding bind(@NonNull View rootView) {
        // id holds the ID currently being looked up, which lets the final message name the first
        // missing child.
        int id = ResourceIds.avatar;
        UiKitAvatarView uiKitAvatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (uiKitAvatarView != null) {
            id = ResourceIds.iconFrame;
            // The frame is looked up before the icon it presumably wraps; both IDs must be
            // present.
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = ResourceIds.handHoldIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ResourceIds.content;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = ResourceIds.handHoldSubtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            // Reached only after all five lookups succeed. The root cast throws
                            // ClassCastException for a root that is not a ConstraintLayout.
                            return new MsgItemHolderHandHoldInviteLeftBinding((ConstraintLayout) rootView, uiKitAvatarView, frameLayout, imageView, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached from any failed check. For example, if handHoldIcon is missing, id still holds
        // handHoldIcon and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
