/*
 * Binds a reduced version of the quit-family item: an avatar, three text views and one
 * StateTextView button under a ConstraintLayout root. bind resolves the five children in sequence
 * by resource ID and returns a binding only when all of them exist. Otherwise it throws with the
 * name of the first missing ID.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderQuitFamilyRightBinding implements ViewBinding {

    @NonNull
    public final UiKitAvatarView mainView;

    @NonNull
    public final StateTextView quaternaryView;

    @NonNull
    public final TextView quinaryView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final TextView tertiaryView;

    /**
     * Field types differ from the left-hand variant with the same ordinal names. Here tertiaryView
     * is a TextView and quaternaryView is the StateTextView, so code that shares handling between
     * the two bindings cannot treat these fields interchangeably.
     */
    public MsgItemHolderQuitFamilyRightBinding(@NonNull ConstraintLayout constraintLayout, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull StateTextView stateTextView, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.mainView = uiKitAvatarView;
        this.secondaryView = textView;
        this.tertiaryView = textView2;
        this.quaternaryView = stateTextView;
        this.quinaryView = textView3;
    }

    @NonNull
    public static MsgItemHolderQuitFamilyRightBinding bind(@NonNull View rootView) {
        // Lookups run in the order avatarView, primaryText, quitFamilyText, primaryButton,
        // tipText. id is rewritten before each one so that a failure can be reported by name.
        int id = ResourceIds.avatarView;
        UiKitAvatarView mainView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (mainView != null) {
            id = ResourceIds.primaryText;
            TextView secondaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryView != null) {
                id = ResourceIds.quitFamilyText;
                TextView tertiaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tertiaryView != null) {
                    id = ResourceIds.primaryButton;
                    StateTextView quaternaryView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                    if (quaternaryView != null) {
                        id = ResourceIds.tipText;
                        TextView quinaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (quinaryView != null) {
                            // Casts the root to ConstraintLayout and passes the five found
                            // children in lookup order.
                            return new MsgItemHolderQuitFamilyRightBinding((ConstraintLayout) rootView, mainView, secondaryView, tertiaryView, quaternaryView, quinaryView);
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here. The message uses the resource name of the id that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
