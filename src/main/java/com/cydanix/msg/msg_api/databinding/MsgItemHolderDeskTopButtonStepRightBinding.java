/*
 * Binds the mirrored chat-item row, also rooted in a ConstraintLayout, to the same eight typed
 * references as its left-side counterpart: an avatar, three text views, two RelativeLayouts and an
 * icon. bind runs seven child lookups by resource ID, nested so that each runs only if the one
 * before it succeeded. When all succeed, the constructor stores the results in final fields, and
 * getRoot returns the root. The first null lookup ends the chain with an exception, so a returned
 * binding has every field set.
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

public final class MsgItemHolderDeskTopButtonStepRightBinding implements ViewBinding {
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
     * The parameter order is not the field order. titleText comes from the content view,
     * relativeLayout is buttonStepBody, relativeLayout2 is buttonStepLayout, textView2 is
     * buttonStepSubtitle, and textView3 is buttonStepAction; swapping two parameters of the same
     * type would still compile but would bind the wrong views.
     */
    public MsgItemHolderDeskTopButtonStepRightBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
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
    public static MsgItemHolderDeskTopButtonStepRightBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after any failed check it still names the view
        // that was just missing.
        int id = ResourceIds.avatar;
        // The lookup covers only the descendants of rootView, and each cast expects the layout to
        // declare that ID on a view of this type.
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
                                    // Reached only once all seven lookups have returned non-null
                                    // views. The root cast throws ClassCastException if rootView
                                    // is some other type.
                                    return new MsgItemHolderDeskTopButtonStepRightBinding((ConstraintLayout) rootView, uiKitAvatarView, textView, relativeLayout, imageView, relativeLayout2, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here. The message uses the resource name of the
        // current id; for instance, if buttonStepSubtitle is missing, that name appears rather
        // than buttonStepAction's.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
