/*
 * Wraps one received-gift record row in typed view references: a name, an amount and a time text
 * found below the root. The root serves both as rootView and as content. bind casts it to
 * ConstraintLayout before any search. It then finds the three texts in order and throws with the
 * resource name of the first one missing. getRoot returns that root.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class PayReceiveGiftItemRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView time;

    public PayReceiveGiftItemRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull TextView name, @NonNull TextView amount,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.content = content;
        this.name = name;
        this.amount = amount;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayReceiveGiftItemRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any search. A root that is not a ConstraintLayout throws
            // ClassCastException even when the texts are missing. Because content has no id to
            // look up, it can never be the view the error names.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = ViewIds.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = ViewIds.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            id = ViewIds.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            return new PayReceiveGiftItemRecordBinding((ConstraintLayout) rootView, content, name,
                    amount, time);
        }
        // Only name, amount or time can be named here. id is first set at the name search, after
        // the cast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
