/*
 * Holds typed references to the views of the invite-friend dialog, whose root is a
 * StateConstraintLayout. inflate builds the layout from LayoutIds.dialogInviteFriend and passes
 * its root to bind. bind finds each child view by id and calls the constructor only after every
 * lookup has succeeded. Callers then read the public final fields directly, and getRoot hands the
 * root view to the dialog.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import support.LayoutIds;
import support.ViewIds;

public final class DialogInviteFriendBinding implements ViewBinding {
    @NonNull
    public final StateConstraintLayout root;

    /**
     * bind finds this view under ViewIds.onAvatarClick, not under an id named after the field.
     */
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView wechatIcon;

    @NonNull
    public final ImageView qqIcon;

    @NonNull
    public final LinearLayout wechatLayout;

    @NonNull
    public final LinearLayout qqLayout;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView inviteCodeText;

    @NonNull
    public final TextView actionText;

    /**
     * Stores the views as given, with no checks. bind is the path that makes sure none is null
     * before it calls this constructor.
     */
    public DialogInviteFriendBinding(@NonNull StateConstraintLayout root, @NonNull ImageView closeIcon,
        @NonNull ImageView wechatIcon, @NonNull ImageView qqIcon, @NonNull LinearLayout wechatLayout,
        @NonNull LinearLayout qqLayout, @NonNull LinearLayout copyLayout, @NonNull TextView titleText,
        @NonNull TextView descriptionText, @NonNull TextView inviteCodeText, @NonNull TextView actionText) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.wechatIcon = wechatIcon;
        this.qqIcon = qqIcon;
        this.wechatLayout = wechatLayout;
        this.qqLayout = qqLayout;
        this.copyLayout = copyLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.inviteCodeText = inviteCodeText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is passed as false, so the inflater still uses parent to build layout
        // params for the root but returns the root itself rather than parent. Attaching is then
        // done by hand below.
        View root = inflater.inflate(LayoutIds.dialogInviteFriend, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteFriendBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id into id. A break out of this labelled block therefore
        // leaves id holding the first view that was not found, and the later ids are never
        // checked.
        missingId: {
            id = ViewIds.onAvatarClick;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ViewIds.wechatIcon;
            ImageView wechatIcon = ViewBindings.findChildViewById(rootView, id);
            if (wechatIcon == null) {
                break missingId;
            }

            id = ViewIds.qqIcon;
            ImageView qqIcon = ViewBindings.findChildViewById(rootView, id);
            if (qqIcon == null) {
                break missingId;
            }

            id = ViewIds.wechatLayout;
            LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
            if (wechatLayout == null) {
                break missingId;
            }

            id = ViewIds.qqLayout;
            LinearLayout qqLayout = ViewBindings.findChildViewById(rootView, id);
            if (qqLayout == null) {
                break missingId;
            }

            id = ViewIds.copyLayout;
            LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.inviteCodeText;
            TextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeText == null) {
                break missingId;
            }

            id = ViewIds.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // rootView is cast to StateConstraintLayout here, so a root of any other type throws a
            // ClassCastException.
            return new DialogInviteFriendBinding((StateConstraintLayout) rootView, closeIcon, wechatIcon,
                qqIcon, wechatLayout, qqLayout, copyLayout, titleText, descriptionText, inviteCodeText, actionText);
        }
        // Reached only by a break. getResourceName turns the failing numeric id into its resource
        // name, so the exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
