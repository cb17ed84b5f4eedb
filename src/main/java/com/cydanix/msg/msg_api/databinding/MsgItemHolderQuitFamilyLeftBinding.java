/*
 * Binds a message item with an avatar, three plain text views and three StateTextView buttons
 * under a ConstraintLayout root. bind looks up the seven children one after another by resource
 * ID. Each found view gates the next lookup. The first null stops the chain and throws with that
 * view's resource name. The ordinal field names follow lookup order, not layout meaning, so the ID
 * each field holds is fixed only by bind.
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

public final class MsgItemHolderQuitFamilyLeftBinding implements ViewBinding {

    @NonNull
    public final UiKitAvatarView mainView;

    @NonNull
    public final TextView quaternaryView;

    @NonNull
    public final StateTextView quinaryView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final TextView septenaryView;

    @NonNull
    public final StateTextView senaryView;

    @NonNull
    public final StateTextView tertiaryView;

    /**
     * Parameter order matches lookup order in bind. quinaryView receives the secondaryButton view
     * and senaryView receives the primaryButton view, so swapping these arguments would silently
     * exchange the two buttons.
     */
    public MsgItemHolderQuitFamilyLeftBinding(@NonNull ConstraintLayout constraintLayout, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull TextView textView, @NonNull StateTextView stateTextView, @NonNull TextView textView2, @NonNull StateTextView stateTextView2, @NonNull StateTextView stateTextView3, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.mainView = uiKitAvatarView;
        this.secondaryView = textView;
        this.tertiaryView = stateTextView;
        this.quaternaryView = textView2;
        this.quinaryView = stateTextView2;
        this.senaryView = stateTextView3;
        this.septenaryView = textView3;
    }

    @NonNull
    public static MsgItemHolderQuitFamilyLeftBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. If, say, quitFamilyText is absent
        // after avatarView, primaryText and stateButton were found, the error names
        // quitFamilyText.
        int id = ResourceIds.avatarView;
        UiKitAvatarView mainView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (mainView != null) {
            id = ResourceIds.primaryText;
            TextView secondaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryView != null) {
                // StateTextView is cast directly from the lookup result, so a view with this ID
                // but a different class fails with ClassCastException before any null check.
                id = ResourceIds.stateButton;
                StateTextView tertiaryView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                if (tertiaryView != null) {
                    id = ResourceIds.quitFamilyText;
                    TextView quaternaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (quaternaryView != null) {
                        id = ResourceIds.secondaryButton;
                        StateTextView quinaryView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                        if (quinaryView != null) {
                            id = ResourceIds.primaryButton;
                            StateTextView senaryView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                            if (senaryView != null) {
                                id = ResourceIds.tipText;
                                TextView septenaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (septenaryView != null) {
                                    // Reached only when all seven lookups returned non-null. The
                                    // root is cast to ConstraintLayout here.
                                    return new MsgItemHolderQuitFamilyLeftBinding((ConstraintLayout) rootView, mainView, secondaryView, tertiaryView, quaternaryView, quinaryView, senaryView, septenaryView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the last attempted id and throws, so bind never returns a
        // binding with missing views.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
