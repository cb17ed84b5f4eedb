/*
 * Binds a dialog layout rooted at a StateConstraintLayout with one state-aware text view, a
 * divider and two plain text views. inflate produces a detached root, attaches it when asked, and
 * defers to bind. bind looks up the four children in order and builds the holder only if all are
 * present. A missing child ends the lookup at once with a NullPointerException that names its
 * resource.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class DialogWithdrawLimitedDescBinding implements ViewBinding {
    @NonNull
    public final StateConstraintLayout rootLayout;
    @NonNull
    public final StateTextView titleStateText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    public DialogWithdrawLimitedDescBinding(@NonNull StateConstraintLayout rootLayout,
                                            @NonNull StateTextView titleStateText,
                                            @NonNull View dividerView,
                                            @NonNull TextView titleText,
                                            @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.titleStateText = titleStateText;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogWithdrawLimitedDescBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search so that, after a break, it still identifies the view
        // that was not found. For instance, a layout without titleText exits on the third lookup
        // with id equal to titleTextId.
        missingId: {
            // stateTextId is also the id the service fee tip binding reads into its icon field;
            // here the same id is held as titleStateText.
            id = ResourceIds.stateTextId;
            StateTextView titleStateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleStateText == null) {
                break missingId;
            }

            id = ResourceIds.dividerViewId;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.titleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.lastTextId;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, so every field of the new holder is
            // non-null. The cast throws ClassCastException if the root is another type.
            return new DialogWithdrawLimitedDescBinding((StateConstraintLayout) rootView, titleStateText,
                    dividerView, titleText, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWithdrawLimitedDescBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout comes back detached. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(LayoutResourceIds.dialogWithdrawLimitedDesc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
