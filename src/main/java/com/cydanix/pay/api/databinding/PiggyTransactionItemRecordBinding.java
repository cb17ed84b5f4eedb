/*
 * Binds the views of the LayoutIds.piggy_transaction_item_record layout. inflate builds the view
 * tree and passes its root to bind. bind finds an icon and three text views by id, uses the root
 * itself as the item container, and then either returns a binding or throws with the name of the
 * first absent id.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class PiggyTransactionItemRecordBinding implements ViewBinding {
    /**
     * Holds the same object as recordItemContainer, since bind passes the root for both.
     */
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView recordIcon;

    @NonNull public final ConstraintLayout recordItemContainer;

    @NonNull public final TextView recordTimeView;

    @NonNull public final TextView recordAmountView;

    @NonNull public final TextView recordStatusView;

    public PiggyTransactionItemRecordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView recordIcon,
            @NonNull ConstraintLayout recordItemContainer,
            @NonNull TextView recordTimeView,
            @NonNull TextView recordAmountView,
            @NonNull TextView recordStatusView) {
        this.rootView = rootView;
        this.recordIcon = recordIcon;
        this.recordItemContainer = recordItemContainer;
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
    public static PiggyTransactionItemRecordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, and any adding to parent happens in the next step, so root
        // is this layout's own view.
        View root = inflater.inflate(LayoutIds.piggy_transaction_item_record, parent, false);
        // A true flag with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiggyTransactionItemRecordBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = ViewIds.recordIcon;
            ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
            if (recordIcon == null) {
                break missingId;
            }

            // The container is the root view itself, so it is cast instead of looked up and id is
            // left unchanged. A root that is not a ConstraintLayout throws ClassCastException
            // here, after recordIcon is found and before the text views are checked.
            ConstraintLayout recordItemContainer = (ConstraintLayout) rootView;

            // If several children are absent, recordIcon is reported first, then the time, amount
            // and status views in this order.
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

            return new PiggyTransactionItemRecordBinding((ConstraintLayout) rootView, recordIcon,
                    recordItemContainer, recordTimeView, recordAmountView, recordStatusView);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
