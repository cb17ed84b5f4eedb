/*
 * Binds the follow float layout: bind takes an already-inflated root, looks up four child views by
 * resource id in a fixed order, and returns a holder whose fields are all final. The first lookup
 * that comes back null ends the search, and bind then throws a NullPointerException that names
 * that id; when all four are found, callers reach the children through the public fields and
 * getRoot.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

/**
 * 关注浮层
 */
public final class MsgViewFollowFloatBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns this same reference.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final StateTextView followButton;

    @NonNull
    public final TextView statusText;

    public MsgViewFollowFloatBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
            @NonNull TextView nameText, @NonNull StateTextView followButton,
            @NonNull TextView statusText) {
        this.root = root;
        this.icon = icon;
        this.nameText = nameText;
        this.followButton = followButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The root's descendants must carry all four ids, and the root must itself be a
     * RelativeLayout, or the cast on the return line throws ClassCastException.
     */
    @NonNull
    public static MsgViewFollowFloatBinding bind(@NonNull View rootView) {
        // When a lookup fails, id still holds the id of the missing view.
        int id;
        // Each break leaves this block and skips the return, so code after the block runs only
        // when a lookup returned null. The label shares its name with the String local below,
        // which Java allows because labels and variables have separate namespaces.
        missingId: {
            id = ResourceIds.followFloatIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.followFloatNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.followFloatButton;
            StateTextView followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = ResourceIds.followFloatStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new MsgViewFollowFloatBinding((RelativeLayout) rootView, icon, nameText, followButton,
                    statusText);
        }
        // If icon and nameText are found but followButton is not, id still equals
        // ResourceIds.followFloatButton here, and getResourceName turns it into that entry's
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
