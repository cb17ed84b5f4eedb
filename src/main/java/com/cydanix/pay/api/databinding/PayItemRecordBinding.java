/*
 * Wraps one inflated record row in typed view references. bind finds a time text, an amount text
 * and a status text below the root. It reuses the root itself as the content field, so content and
 * rootView are the same object. A missing view ends the search and throws with its resource name.
 * getRoot returns that root.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class PayItemRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id ViewIds.isSelectMoment.
     */
    @NonNull
    public final TextView time;

    /**
     * Filled from the view with id ViewIds.text.
     */
    @NonNull
    public final TextView amount;

    /**
     * Holds the same object as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView status;

    public PayItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView time,
            @NonNull TextView amount, @NonNull ConstraintLayout content, @NonNull TextView status) {
        this.rootView = rootView;
        this.time = time;
        this.amount = amount;
        this.content = content;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayItemRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.isSelectMoment;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = ViewIds.text;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            // The cast runs after the time and amount searches but before the status search. The
            // failures therefore come in order: missing time or amount gives NullPointerException;
            // then a root that is not a ConstraintLayout gives ClassCastException; then missing
            // status gives NullPointerException.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = ViewIds.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            return new PayItemRecordBinding((ConstraintLayout) rootView, time, amount, content,
                    status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
