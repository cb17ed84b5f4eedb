/*
 * Wraps an already inflated item layout in typed fields, offering bind but no inflate method. bind
 * looks up six child views by id. It reuses the root itself as contentLayout, and then builds the
 * binding. If a lookup fails, it throws a NullPointerException naming the first missing id.
 * Because contentLayout and rootView refer to the same view, changes made through either field
 * affect the one root.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class PayDealItemRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Not a separate child: bind fills it with the root view cast to ConstraintLayout, so it is
     * the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView remarkText;

    /**
     * Stores the given views unchecked. Through bind, rootView and contentLayout always arrive as
     * the same instance.
     */
    public PayDealItemRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView amountText, @NonNull TextView timeText,
            @NonNull TextView statusText, @NonNull TextView remarkText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.amountText = amountText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.remarkText = remarkText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayDealItemRecordBinding bind(@NonNull View rootView) {
        // A missing view breaks out of this block to the error below.
        int id;
        // Each step sets id before searching, so a break leaves id on the missing view. Checks
        // stop at the first failure.
        missingId: {
            id = ViewIds.itemIconImage;
            // findChildViewById gives null when no descendant of rootView has this id.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast happens after the icon lookup but before the rest. A non-ConstraintLayout
            // root whose icon exists therefore throws ClassCastException here, before the
            // remaining ids are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.itemTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.itemAmountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = ViewIds.itemTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.itemStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.itemRemarkText;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            // All six lookups passed. The root is cast a second time here and fills both the
            // rootView and contentLayout parameters.
            return new PayDealItemRecordBinding((ConstraintLayout) rootView, iconImage,
                    contentLayout, titleText, amountText, timeText, statusText, remarkText);
        }
        // Uses the resource name of the failing id for the message. A missing status text, for
        // example, reports the name of ViewIds.itemStatusText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
