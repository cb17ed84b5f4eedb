/*
 * View binding for the unbind-success dialog. inflate builds the view tree from
 * LayoutIds.dialogUnbindAuthSuccess, and bind requires one child, which it looks up by
 * ViewIds.showLike and stores as textConfirm under a StateLinearLayout root.
 */
package com.daltavia.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.auth3.LayoutIds;
import app.auth3.ViewIds;

public final class DialogUnbindAuthSuccessBinding implements ViewBinding {

    @NonNull
    public final StateLinearLayout rootLayout;
    @NonNull
    public final StateTextView textConfirm;

    /**
     * The showLike parameter is stored under the name textConfirm.
     */
    public DialogUnbindAuthSuccessBinding(
            @NonNull StateLinearLayout rootLayout,
            @NonNull StateTextView showLike
    ) {
        this.rootLayout = rootLayout;
        this.textConfirm = showLike;
    }

    @Override
    @NonNull
    public StateLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogUnbindAuthSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached here; it is added to parent only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialogUnbindAuthSuccess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnbindAuthSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so that a failure can name the missing view.
            id = ViewIds.showLike;
            StateTextView showLike = ViewBindings.findChildViewById(rootView, id);
            if (showLike != null) {
                return new DialogUnbindAuthSuccessBinding((StateLinearLayout) rootView, showLike);
            }
        }
        // Reached only when the showLike lookup returns null; the exception message gives that
        // ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
