/*
 * Binds the input-dialog layout by hand: inflate builds the view tree, and bind checks that the
 * required children exist and wraps them in this class. Both layout fields refer to the root
 * RelativeLayout itself, while the input field and title text are found below it by id. A missing
 * child stops binding with a NullPointerException that names its resource.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewIds;
import app.resources.ids.LayoutIds;

public final class UikitBaseInputDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView titleText;

    public UikitBaseInputDialogBinding(@NonNull RelativeLayout rootLayout,
        @NonNull RelativeLayout contentLayout, @NonNull EditText inputField,
        @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UikitBaseInputDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout parameters.
        // parent must be non-null when attachToParent is true, because it is then used to add the
        // view.
        View root = inflater.inflate(LayoutIds.uikitBaseInputDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitBaseInputDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up by id; a missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of the labeled block while id still holds the missing
        // view's id, which the code after the block reports.
        missingId: {
            // The root itself is cast here and later passed as both rootLayout and contentLayout,
            // so a root that is not a RelativeLayout fails with ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = ViewIds.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new UikitBaseInputDialogBinding((RelativeLayout) rootView, rootLayout, inputField,
                    titleText);
        }
        // getResourceName returns the full name in the package:type/entry form, which goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
