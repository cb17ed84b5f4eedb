/*
 * Binds the teen-remind dialog layout. inflate builds LayoutIds.dialogTeenRemind, and bind finds a
 * content layout, a confirm button and three text views under its ConstraintLayout root. bind
 * throws if any of these views is absent. The fields are final and set once in the constructor.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import support.LayoutIds;
import support.ViewIds;

public final class DialogTeenRemindBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final StateConstraintLayout contentLayout;

    @NonNull
    public final StateTextView confirmButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView actionText;

    public DialogTeenRemindBinding(@NonNull ConstraintLayout root,
        @NonNull StateConstraintLayout contentLayout, @NonNull StateTextView confirmButton,
        @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView actionText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogTeenRemindBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand. With attachToParent true, a
        // null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(LayoutIds.dialogTeenRemind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenRemindBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first null jumps past the return, with id still holding
        // the id of the view that was missing.
        missingId: {
            // contentLayout is found under ViewIds.requestIgnoreMoment and titleText under
            // ViewIds.headerText, so the field names differ from the ids.
            id = ViewIds.requestIgnoreMoment;
            StateConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.confirmButton;
            StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.headerText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ViewIds.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast fails with a ClassCastException.
            return new DialogTeenRemindBinding((ConstraintLayout) rootView, contentLayout, confirmButton,
                titleText, messageText, actionText);
        }
        // Only reached by a break. The failing id is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
