/*
 * Binds the views of the LayoutIds.piggy_transaction_item_record_new layout. inflate builds the
 * view tree and passes its root to bind. bind treats the root as the item container and looks up
 * the time, amount and status text views by id. It returns a binding only when all three are
 * found, and otherwise throws with the name of the first one that is absent.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class PiggyTransactionItemRecordNewBinding implements ViewBinding {
    /**
     * Holds the same object as recordNewItemContainer, because bind passes the root for both.
     */
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout recordNewItemContainer;

    @NonNull public final TextView recordTimeView;

    @NonNull public final TextView recordAmountView;

    @NonNull public final TextView recordStatusView;

    public PiggyTransactionItemRecordNewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout recordNewItemContainer,
            @NonNull TextView recordTimeView,
            @NonNull TextView recordAmountView,
            @NonNull TextView recordStatusView) {
        this.rootView = rootView;
        this.recordNewItemContainer = recordNewItemContainer;
        this.recordTimeView = recordTimeView;
        this.recordAmountView = recordAmountView;
        this.recordStatusView = recordStatusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PiggyTransactionItemRecordNewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater only uses parent for layout params; the next step alone decides whether the
        // root is added to it.
        View root = inflater.inflate(LayoutIds.piggy_transaction_item_record_new, parent, false);
        // Only safe with a non-null parent; a null parent with attachToParent true throws a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiggyTransactionItemRecordNewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The cast runs before any id check, so a root of the wrong type throws
            // ClassCastException ahead of any missing-view error.
            ConstraintLayout recordNewItemContainer = (ConstraintLayout) rootView;

            id = ViewIds.recordTimeView;
            TextView recordTimeView = ViewBindings.findChildViewById(rootView, id);
            if (recordTimeView == null) {
                break missingId;
            }

            id = ViewIds.recordAmountView;
            TextView recordAmountView = ViewBindings.findChildViewById(rootView, id);
            if (recordAmountView == null) {
                break missingId;
            }

            id = ViewIds.recordStatusView;
            TextView recordStatusView = ViewBindings.findChildViewById(rootView, id);
            if (recordStatusView == null) {
                break missingId;
            }

            return new PiggyTransactionItemRecordNewBinding((ConstraintLayout) rootView,
                    recordNewItemContainer, recordTimeView, recordAmountView, recordStatusView);
        }
        // Reached only through a break, so id was set by the lookup that failed; for example, it
        // names recordAmountView when the time view exists but the amount view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
