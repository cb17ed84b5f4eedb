/*
 * Binds the dialog_pk_invite layout: a title, a message, confirm and cancel buttons and a hint,
 * all of them TextViews. inflate builds the tree and calls bind, which looks up the five views by
 * id in order and throws a NullPointerException naming the first missing one.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPkInviteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView inviteMessage;

    @NonNull
    public final TextView inviteTitle;

    /**
     * The last parameter, inviteTitle2, receives the hint_text view and fills hintText; every
     * other parameter fills the field with its own name.
     */
    public DialogPkInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView inviteTitle, @NonNull TextView inviteMessage, @NonNull TextView confirmButton, @NonNull TextView cancelButton, @NonNull TextView inviteTitle2) {
        this.rootView = rootView;
        this.inviteTitle = inviteTitle;
        this.inviteMessage = inviteMessage;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.hintText = inviteTitle2;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id is updated just before it.
     * When control reaches the throw, id therefore names the view that was not found. A root that
     * is not a ConstraintLayout fails the cast with ClassCastException.
     */
    @NonNull
    public static DialogPkInviteBinding bind(@NonNull View rootView) {
        int id = DranoLorApiConstants.invite_title;
        TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);

        if (inviteTitle != null) {
            id = DranoLorApiConstants.invite_message;
            TextView inviteMessage = ViewBindings.findChildViewById(rootView, id);

            if (inviteMessage != null) {
                id = DranoLorApiConstants.confirm_button;
                TextView confirmButton = ViewBindings.findChildViewById(rootView, id);

                if (confirmButton != null) {
                    id = DranoLorApiConstants.cancel_button;
                    TextView cancelButton = ViewBindings.findChildViewById(rootView, id);

                    if (cancelButton != null) {
                        id = DranoLorApiConstants.hint_text;
                        TextView hintText = ViewBindings.findChildViewById(rootView, id);

                        if (hintText != null) {
                            return new DialogPkInviteBinding((ConstraintLayout) rootView, inviteTitle, inviteMessage, confirmButton, cancelButton, hintText);
                        }
                    }
                }
            }
        }

        // getResourceName turns the id of the failed lookup into a readable resource name for the
        // message.
        String msg = "Missing required view with ID: " + rootView.getResources().getResourceName(id);
        throw new NullPointerException(msg);
    }

    @NonNull
    public static DialogPkInviteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean root) {
        // The parent is passed with attachToRoot false, so the root gets layout params from
        // viewGroup without being attached yet.
        View rootView = layoutInflater.inflate(ResourceIds2.dialog_pk_invite, viewGroup, false);

        // When root is true, viewGroup must be non-null. Attachment happens before bind, so if a
        // view is missing the exception is thrown with the tree already attached.
        if (root) {
            viewGroup.addView(rootView);
        }

        return DialogPkInviteBinding.bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
