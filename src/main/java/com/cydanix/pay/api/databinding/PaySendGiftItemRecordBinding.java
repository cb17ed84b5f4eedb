/*
 * Wraps one sent-gift record row in typed view references: a name, an amount, a time and a status
 * text below the root. The root is reused as the content field. bind casts the root to
 * ConstraintLayout first. It then searches the four texts in order, and the first one missing
 * throws with its resource name. getRoot returns the root that was passed to bind.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class PaySendGiftItemRecordBinding implements ViewBinding {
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

    /**
     * Filled from the view with id ViewIds.giftStatus.
     */
    @NonNull
    public final TextView status;

    public PaySendGiftItemRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull TextView name, @NonNull TextView amount,
            @NonNull TextView time, @NonNull TextView status) {
        this.rootView = rootView;
        this.content = content;
        this.name = name;
        this.amount = amount;
        this.time = time;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaySendGiftItemRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any search, so a root of another type fails with
            // ClassCastException before any missing text is reported. Example: if only the status
            // text is missing, name, amount and time are found first. The block then breaks with
            // id set to ViewIds.giftStatus.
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
            id = ViewIds.giftStatus;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            return new PaySendGiftItemRecordBinding((ConstraintLayout) rootView, content, name,
                    amount, time, status);
        }
        // id holds whichever of the four text ids failed last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
