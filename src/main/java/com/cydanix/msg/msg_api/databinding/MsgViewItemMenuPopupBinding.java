/*
 * Gives typed access to a text item and a divider inside a layout whose root is a RelativeLayout.
 * Only bind creates it: it finds both children in order, casts the root, and throws a
 * NullPointerException naming the first missing id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

public final class MsgViewItemMenuPopupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final StateTextView menuText;

    /**
     * Typed as plain View, so any view type under this id is accepted.
     */
    @NonNull
    public final View divider;

    public MsgViewItemMenuPopupBinding(@NonNull RelativeLayout rootView,
            @NonNull StateTextView menuText, @NonNull View divider) {
        this.rootView = rootView;
        this.menuText = menuText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgViewItemMenuPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.resourceId2131300990;
            // Looked up first, so if both children are missing the error names this id.
            StateTextView menuText = ViewBindings.findChildViewById(rootView, id);
            if (menuText == null) {
                break missingId;
            }

            id = ResourceIds.resourceId2131303458;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root that is not a
            // RelativeLayout throws ClassCastException here.
            return new MsgViewItemMenuPopupBinding((RelativeLayout) rootView, menuText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
