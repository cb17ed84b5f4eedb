/*
 * Binds an echo-style chat row rooted in a ConstraintLayout to typed references for its avatar,
 * icon, message text, body layout, title, subtitle and divider. bind resolves seven children by
 * resource ID, one after another, each only after the one before it was found. Once all are
 * present, the constructor stores them in final fields, and getRoot returns the root. A missing
 * child makes bind throw instead of returning, so every field of a returned binding is set.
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

public final class MsgItemHolderEchoLeftBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final UiKitAvatarView avatar;
    /**
     * Held as a plain View, so any view type declared under the divider ID will bind without a
     * cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    /**
     * Positional parameters. The content view becomes messageText, echoTitle becomes titleText,
     * echoSubtitle becomes subtitleText, and echoBody becomes bodyLayout; swapping the three
     * TextViews would still compile but would mix up the texts.
     */
    public MsgItemHolderEchoLeftBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view) {
        this.root = rootView;
        this.avatar = uiKitAvatarView;
        this.icon = imageView;
        this.messageText = textView;
        this.bodyLayout = relativeLayout;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.divider = view;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MsgItemHolderEchoLeftBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so the failure message below names the first missing
        // child.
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
                            id = ResourceIds.echoSubtitle;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView3 != null) {
                                id = ResourceIds.divider;
                                // Unlike the other lookups, this result is not cast, so only a
                                // missing view can fail this step.
                                View view = ViewBindings.findChildViewById(rootView, id);
                                if (view != null) {
                                    // Reached only after all seven lookups succeed. The root cast
                                    // throws ClassCastException if rootView is not a
                                    // ConstraintLayout.
                                    return new MsgItemHolderEchoLeftBinding((ConstraintLayout) rootView, uiKitAvatarView, imageView, textView, relativeLayout, textView2, textView3, view);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared by every failed check. For example, if echoTitle is missing, id was set to
        // echoTitle just before its lookup, so the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
