/*
 * Collects the deleteText, cancelText and confirmText views of layout
 * LayoutIds.momentDialogDeleteCommentBottom with its LinearLayout root. Either inflate form ends
 * in bind, which looks the three up in that order and throws a NullPointerException naming the
 * first absent id, or otherwise casts the root and builds the instance.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentDialogDeleteCommentBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    public MomentDialogDeleteCommentBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteText,
            @NonNull TextView cancelText, @NonNull TextView confirmText) {
        this.rootView = rootView;
        this.deleteText = deleteText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach; the caller adds getRoot wherever it is shown.
     */
    @NonNull
    public static MomentDialogDeleteCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentDialogDeleteCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent for the addView below.
        View root = inflater.inflate(LayoutIds.momentDialogDeleteCommentBottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentDialogDeleteCommentBottomBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the error after the block names the first missing child.
        int id;
        // Leaving this block early means the view with the current id was not found.
        missingId: {
            id = ResourceIds.deleteText;
            TextView deleteText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (deleteText == null) {
                break missingId;
            }

            id = ResourceIds.cancelText;
            TextView cancelText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = ResourceIds.confirmText;
            TextView confirmText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // Reached after all three lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here instead.
            return new MomentDialogDeleteCommentBottomBinding((LinearLayout) rootView, deleteText,
                    cancelText, confirmText);
        }
        // E.g. if cancelText is absent, deleteText was found first, confirmText is never looked
        // up, and the message names cancelText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
