/*
 * Binds the item_more_common_switch layout: a StateConstraintLayout root holding a switch, a
 * description text, a title text and a split line view. inflate builds the layout and passes its
 * root to bind, which checks the four child IDs in order and throws on the first one absent,
 * naming it in the message.
 */
package com.cydanix.member.setting.databinding;

import com.cydanix.member.setting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavia.core.uikit.view.UiKitSwitchButton;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class ItemMoreCommonSwitchBinding implements ViewBinding {

    @NonNull
    public final TextView descripText;

    @NonNull
    public final TextView moreTitleText;

    /**
     * Unlike the other fields this one is private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final StateConstraintLayout rootView;

    @NonNull
    public final View splitLineView;

    @NonNull
    public final UiKitSwitchButton switchButton;

    public ItemMoreCommonSwitchBinding(@NonNull StateConstraintLayout rootView, @NonNull StateConstraintLayout itemLayout, @NonNull UiKitSwitchButton switchButton, @NonNull TextView descripText, @NonNull TextView moreTitleText, @NonNull View splitLineView) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.descripText = descripText;
        this.moreTitleText = moreTitleText;
        this.splitLineView = splitLineView;
    }

    @NonNull
    public static ItemMoreCommonSwitchBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException before any missing-ID check runs.
        StateConstraintLayout stateLayout = (StateConstraintLayout) rootView;
        // id tracks the ID being checked. If tv_descrip is missing, id equals R.id.tv_descrip when
        // control reaches the error, and the message names tv_descrip.
        int id = R.id.switch_btn;
        UiKitSwitchButton uiKitSwitchButton = (UiKitSwitchButton) rootView.findViewById(id);
        if (uiKitSwitchButton != null) {
            id = R.id.tv_descrip;
            TextView descripText = (TextView) rootView.findViewById(id);
            if (descripText != null) {
                id = R.id.tv_more_title;
                TextView moreTitleText = (TextView) rootView.findViewById(id);
                if (moreTitleText != null) {
                    id = R.id.view_split_line;
                    // Looked up as a plain View with no cast, so a widget of any type declared
                    // with this ID satisfies the check.
                    View splitLineView = rootView.findViewById(id);
                    if (splitLineView != null) {
                        return new ItemMoreCommonSwitchBinding(stateLayout, stateLayout, uiKitSwitchButton, descripText, moreTitleText, splitLineView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMoreCommonSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the layout root itself, which bind needs
        // for its cast and lookups.
        View root = inflater.inflate(R.layout.item_more_common_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public StateConstraintLayout getRoot() {
        return this.rootView;
    }
}
