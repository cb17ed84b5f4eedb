/*
 * Binds a two-view dialog layout with a ConstraintLayout root: a TextView and a StateTextView,
 * each found under an id matching its field name. inflate builds the layout from
 * LayoutIds.dialogGameAwardTask and hands the root to bind, which checks both lookups before
 * building the instance.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogGameAwardTaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final TextView titleText;

    /**
     * Takes the views as given; bind is the caller that makes sure both were found.
     */
    public DialogGameAwardTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull StateTextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameAwardTaskBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // If ResourceIds.titleText is missing, the method stops at the first check and reports
        // that id, even if actionText is also missing.
        missingId: {
            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.actionText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only once both children are found and fails
            // with ClassCastException for any other root type.
            return new DialogGameAwardTaskBinding((ConstraintLayout) rootView, titleText,
                    actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGameAwardTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root, not parent;
        // attachToParent with a null parent throws NullPointerException on the next line.
        View root = inflater.inflate(LayoutIds.dialogGameAwardTask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
