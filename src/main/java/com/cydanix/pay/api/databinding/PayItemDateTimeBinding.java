/*
 * Binds a single-text item layout, given an already inflated root, to typed fields. bind looks up
 * the one child and throws if it is absent; otherwise it wraps the root and child.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class PayItemDateTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dateText;

    public PayItemDateTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText) {
        this.rootView = rootView;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayItemDateTimeBinding bind(@NonNull View rootView) {
        // The date text is found under ViewIds.infoText, the same id DialogBillDetailsBinding uses
        // for its price text.
        int id = ViewIds.infoText;
        TextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            // Unlike the multi-view bindings, there is one lookup and no labeled block, so the
            // error is raised inline.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout only after the child is found. A root of another
        // type throws ClassCastException here.
        return new PayItemDateTimeBinding((ConstraintLayout) rootView, dateText);
    }
}
