/*
 * Binds a short dialog layout with a ConstraintLayout root to two StateTextView fields and one
 * TextView. inflate builds the layout from LayoutIds.dialogGameAwardAccept and passes the root to
 * bind. bind looks up the three children in order and either returns the binding or throws, naming
 * the first id it could not find.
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

public final class DialogGameAwardAcceptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateTextView actionText;

    /**
     * Bound from ResourceIds.titleText, while the field titleText below is bound from
     * ResourceIds.awardTitleText; renaming either field does not change which view it receives.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final StateTextView titleText;

    public DialogGameAwardAcceptBinding(@NonNull ConstraintLayout rootView,
            @NonNull StateTextView titleText, @NonNull TextView subtitleText,
            @NonNull StateTextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameAwardAcceptBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the exception below.
        int id;
        // id tracks the lookup in progress, so if the first view is found but
        // ResourceIds.titleText is not, the exception names ResourceIds.titleText and the
        // actionText lookup never runs.
        missingId: {
            id = ResourceIds.awardTitleText;
            StateTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.actionText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only after all three lookups return non-null; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogGameAwardAcceptBinding((ConstraintLayout) rootView, titleText,
                    subtitleText, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGameAwardAcceptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the new root because attachToRoot is false; when attachToParent is
        // set, the root is added to parent by hand, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.dialogGameAwardAccept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
