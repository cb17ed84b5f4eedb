/*
 * Binds a layout with a CardView root to seven typed descendant views. bind finds each id in turn
 * and throws naming the first missing one. It passes the root twice to the constructor, once as
 * rootView and once as contentLayout. getRoot returns the root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;

public final class TopFollowMeBinding implements ViewBinding {
    /**
     * Never looked up: bind supplies the root CardView here, so this is the same object as
     * rootView.
     */
    @NonNull
    public final CardView contentLayout;
    /**
     * A TextView, as are ivName, ivSignature and ivSpeed. bind casts the views under iv_age,
     * iv_name, iv_signature and iv_speed to TextView.
     */
    @NonNull
    public final TextView ivAge;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final FrameLayout ivAvatarLayout;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final TextView ivName;
    @NonNull
    public final TextView ivSignature;
    @NonNull
    public final TextView ivSpeed;
    @NonNull
    public final CardView rootView;

    /**
     * Arguments are positional, and bind passes the root both first and in the contentLayout slot.
     */
    public TopFollowMeBinding(@NonNull CardView rootView, @NonNull FrameLayout ivAvatarLayout, @NonNull ImageView ivAvatar, @NonNull ImageView ivGift, @NonNull CardView contentLayout, @NonNull TextView ivName, @NonNull TextView ivAge, @NonNull TextView ivSignature, @NonNull TextView ivSpeed) {
        this.rootView = rootView;
        this.ivAvatarLayout = ivAvatarLayout;
        this.ivAvatar = ivAvatar;
        this.ivGift = ivGift;
        this.contentLayout = contentLayout;
        this.ivName = ivName;
        this.ivAge = ivAge;
        this.ivSignature = ivSignature;
        this.ivSpeed = ivSpeed;
    }

    @NonNull
    public static TopFollowMeBinding bind(@NonNull View view) {
        int id = ResourceIds.iv_avatar_layout;
        FrameLayout ivAvatarLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (ivAvatarLayout != null) {
            id = ResourceIds.iv_avatar;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivAvatar != null) {
                id = ResourceIds.iv_gift;
                ImageView ivGift = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivGift != null) {
                    // The root is cast after three lookups succeed. A root that is not a CardView
                    // throws ClassCastException here, before the four text views are searched.
                    CardView rootView = (CardView) view;
                    id = ResourceIds.iv_name;
                    TextView ivName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (ivName != null) {
                        id = ResourceIds.iv_age;
                        TextView ivAge = (TextView) ViewBindings.findChildViewById(view, id);
                        if (ivAge != null) {
                            id = ResourceIds.iv_signature;
                            TextView ivSignature = (TextView) ViewBindings.findChildViewById(view, id);
                            if (ivSignature != null) {
                                id = ResourceIds.iv_speed;
                                TextView ivSpeed = (TextView) ViewBindings.findChildViewById(view, id);
                                if (ivSpeed != null) {
                                    // rootView fills both the root and the contentLayout
                                    // positions.
                                    return new TopFollowMeBinding(rootView, ivAvatarLayout, ivAvatar, ivGift, rootView, ivName, ivAge, ivSignature, ivSpeed);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to this line, with id still holding the first id that
        // could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
