/*
 * Binds a chat-item row whose root is a ConstraintLayout to typed references for its avatar, three
 * text views, two RelativeLayouts and an icon. The static bind method looks up each child by
 * resource ID in a fixed order. Only when all seven are found does it pass them to the
 * constructor, which stores them in final fields; getRoot returns the root. If any lookup returns
 * null, bind stops and throws, so it never returns a binding with an empty field.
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

public final class MsgItemHolderDeskTopButtonStepLeftBinding implements ViewBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final UiKitAvatarView avatar;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final RelativeLayout buttonLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are matched by position, and their order differs from the field order above.
     * Callers must pass them the way bind does: the view under content becomes titleText,
     * buttonStepLayout becomes buttonLayout, and buttonStepAction becomes actionText.
     */
    public MsgItemHolderDeskTopButtonStepLeftBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = rootView;
        this.avatar = uiKitAvatarView;
        this.titleText = textView;
        this.bodyLayout = relativeLayout;
        this.icon = imageView;
        this.buttonLayout = relativeLayout2;
        this.subtitleText = textView2;
        this.actionText = textView3;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MsgItemHolderDeskTopButtonStepLeftBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up at that moment, so the message thrown at the end
        // names the first view that was missing.
        int id = ResourceIds.avatar;
        // findChildViewById searches the children beneath rootView, not rootView itself, and the
        // cast expects the layout to use this ID for that view type.
        UiKitAvatarView uiKitAvatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (uiKitAvatarView != null) {
            id = ResourceIds.content;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = ResourceIds.buttonStepBody;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (relativeLayout != null) {
                    id = ResourceIds.buttonStepIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = ResourceIds.buttonStepLayout;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (relativeLayout2 != null) {
                            id = ResourceIds.buttonStepSubtitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = ResourceIds.buttonStepAction;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    // This cast throws ClassCastException if bind is given a root
                                    // that is not a ConstraintLayout.
                                    return new MsgItemHolderDeskTopButtonStepLeftBinding((ConstraintLayout) rootView, uiKitAvatarView, textView, relativeLayout, imageView, relativeLayout2, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if buttonStepIcon is absent, id was set
        // to buttonStepIcon just before its lookup, so getResourceName puts that entry's full
        // package:type/entry name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
