/*
 * Gives typed access to two images and a text view inside a layout whose root is a RelativeLayout.
 * inflate creates the layout detached, optionally adds it to the parent, and passes the new root
 * to bind. bind finds the three children in order and returns them, or throws a
 * NullPointerException naming the first missing id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgViewItemNotifySwitchBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final StateTextView switchText;

    public MsgViewItemNotifySwitchBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconImage, @NonNull ImageView arrowImage,
            @NonNull StateTextView switchText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.switchText = switchText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgViewItemNotifySwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent shape the layout params while still
        // returning the inflated root, not the parent, for bind.
        View root = inflater.inflate(LayoutIds.notifySwitchLayout, parent, false);
        // Requires a non-null parent when true, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgViewItemNotifySwitchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The three ids are checked in this order, so when several are missing the error
            // reports the earliest one.
            id = ResourceIds.resourceId2131300057;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131300058;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131300059;
            // A view under this id that is not a StateTextView fails the assignment cast with
            // ClassCastException instead of breaking out.
            StateTextView switchText = ViewBindings.findChildViewById(rootView, id);
            if (switchText == null) {
                break missingId;
            }

            return new MsgViewItemNotifySwitchBinding((RelativeLayout) rootView, iconImage,
                    arrowImage, switchText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
