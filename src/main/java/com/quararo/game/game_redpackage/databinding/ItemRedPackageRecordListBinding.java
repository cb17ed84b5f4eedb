/*
 * Binds the three text views of one record row to final fields, so list code can fill them
 * directly. inflate builds the row from its layout and passes the root to bind, which looks up the
 * date, amount and status children in that order and throws on the first one missing. bind can
 * also be called on a view inflated elsewhere, as long as that view is a ConstraintLayout holding
 * all three children.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
public final class ItemRedPackageRecordListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView statusText;

    public ItemRedPackageRecordListBinding(@NonNull ConstraintLayout rootview,
            @NonNull TextView date_text,
            @NonNull TextView amount_text,
            @NonNull TextView status_text) {
        this.rootView = rootview;
        this.dateText = date_text;
        this.amountText = amount_text;
        this.statusText = status_text;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemRedPackageRecordListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent's layout
        // parameters for the root without adding it; adding happens below only when attachToParent
        // is true, and that case needs a non-null parent.
        View root = inflater.inflate(RedpackageLayoutIds.item_red_package_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemRedPackageRecordListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = RedpackageViewIds
            .tv_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_content;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = RedpackageViewIds
            .tv_info;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded; the cast requires the root itself to
            // be a ConstraintLayout.
            return new ItemRedPackageRecordListBinding((ConstraintLayout) rootView, dateText, amountText, statusText);
        }
        // Example: if tv_date and tv_content are found but tv_info is not, id holds tv_info here
        // and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
