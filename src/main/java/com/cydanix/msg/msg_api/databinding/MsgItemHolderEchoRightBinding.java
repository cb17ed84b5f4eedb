/*
 * Binds the mirrored echo-style chat row, rooted in a ConstraintLayout, to typed references for
 * its avatar, icon, message text, body layout, title and divider. Unlike the left-side variant, it
 * has no subtitle view. bind resolves six children in order by resource ID and builds the binding
 * only when every one is present; the constructor stores them in final fields. The first missing
 * child makes bind throw, so a returned binding has every field set.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderEchoRightBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final UiKitAvatarView avatar;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    /**
     * Positional parameters. textView is the content view, stored as messageText, and textView2 is
     * echoTitle, stored as titleText. There is no subtitle parameter, so calls written for the
     * left-side binding do not match this one.
     */
    public MsgItemHolderEchoRightBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView2, @NonNull View view) {
        this.root = rootView;
        this.avatar = uiKitAvatarView;
        this.icon = imageView;
        this.messageText = textView;
        this.bodyLayout = relativeLayout;
        this.titleText = textView2;
        this.divider = view;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MsgItemHolderEchoRightBinding bind(@NonNull View rootView) {
        // id names the lookup being attempted, so the message thrown below identifies the first
        // absent view.
        int id = ResourceIds.avatar;
        UiKitAvatarView uiKitAvatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (uiKitAvatarView != null) {
            id = ResourceIds.echoIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.content;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = ResourceIds.echoBody;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (relativeLayout != null) {
                        id = ResourceIds.echoTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = ResourceIds.divider;
                            // This lookup has no cast, so any view type with the divider ID is
                            // accepted.
                            View view = ViewBindings.findChildViewById(rootView, id);
                            if (view != null) {
                                // Reached only when all six lookups are non-null. Casting the root
                                // throws ClassCastException for a root that is not a
                                // ConstraintLayout.
                                return new MsgItemHolderEchoRightBinding((ConstraintLayout) rootView, uiKitAvatarView, imageView, textView, relativeLayout, textView2, view);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. For example, if echoBody is missing, id already holds
        // echoBody, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
