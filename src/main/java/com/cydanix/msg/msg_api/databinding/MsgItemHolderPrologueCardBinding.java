/*
 * Binds a single custom prologue card view inside a ConstraintLayout root. bind makes one ID
 * lookup, returns the binding when the card is found, and otherwise throws with the card's
 * resource name. getRoot returns the original root view.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.MsgPrologueCardView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderPrologueCardBinding implements ViewBinding {

    @NonNull
    public final MsgPrologueCardView mainView;

    @NonNull
    public final ConstraintLayout rootView;

    public MsgItemHolderPrologueCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MsgPrologueCardView msgPrologueCardView) {
        this.rootView = constraintLayout;
        this.mainView = msgPrologueCardView;
    }

    @NonNull
    public static MsgItemHolderPrologueCardBinding bind(@NonNull View rootView) {
        // With only one required child, id never changes, so the error path always reports
        // prologueCardView.
        int id = ResourceIds.prologueCardView;
        MsgPrologueCardView mainView = (MsgPrologueCardView) ViewBindings.findChildViewById(rootView, id);
        if (mainView != null) {
            // The root is cast, not checked, so a root that is not a ConstraintLayout throws
            // ClassCastException instead.
            return new MsgItemHolderPrologueCardBinding((ConstraintLayout) rootView, mainView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
