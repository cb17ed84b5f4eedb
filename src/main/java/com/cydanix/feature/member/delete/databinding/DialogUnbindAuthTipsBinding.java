/*
 * Wraps the two text views of the dialog_unbind_auth_tips layout with its StateLinearLayout root.
 * inflate builds the layout and passes the root to bind, which looks up cancel_text then
 * confirm_text, returning a binding only if both exist and throwing with the first missing ID
 * otherwise.
 */
package com.cydanix.feature.member.delete.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogUnbindAuthTipsBinding implements ViewBinding {
    /**
     * bind casts its argument to StateLinearLayout, so the layout's top element has to be of that
     * type.
     */
    @NonNull
    public final StateLinearLayout rootLayout;

    @NonNull
    public final StateTextView cancelText;

    @NonNull
    public final StateTextView confirmText;

    public DialogUnbindAuthTipsBinding(@NonNull StateLinearLayout rootLayout, @NonNull StateTextView cancelText,
                                        @NonNull StateTextView confirmText) {
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public StateLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogUnbindAuthTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than the parent; attaching happens
        // next only on request, and needs a non-null parent then.
        View root = inflater.inflate(LayoutIds.dialog_unbind_auth_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnbindAuthTipsBinding bind(@NonNull View rootView) {
        // id follows each lookup, so the exception below names whichever of the two views was
        // missing.
        int id = ViewIds.cancel_text;
        missingId:
        {
            StateTextView cancelText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = ViewIds.confirm_text;
            StateTextView confirmText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; a root of another type fails the cast with
            // ClassCastException.
            return new DialogUnbindAuthTipsBinding((StateLinearLayout) rootView, cancelText, confirmText);
        }
        // Example: with cancel_text absent, id is still cancel_text when the block is left, so the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
