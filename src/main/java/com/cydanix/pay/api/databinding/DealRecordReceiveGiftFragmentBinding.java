/*
 * Wraps the views of one inflated layout in typed, final fields, so callers get its widgets
 * without repeated id lookups. inflate builds the hierarchy from LayoutIds.TrackNoRoomId, can
 * attach it, and passes the root to bind. bind resolves all eight child views by id and then
 * builds the binding. If any view is missing, it throws instead, naming the first id it could not
 * find. Callers that already hold an inflated root can call bind directly.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import resources.ViewIds;
import resources.LayoutIds;

public final class DealRecordReceiveGiftFragmentBinding implements ViewBinding {
    /**
     * Root of the hierarchy. bind casts the view it is given to ConstraintLayout only after every
     * child lookup has passed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    /**
     * Stores the references unchecked; bind is the path that guarantees each argument was actually
     * found.
     */
    public DealRecordReceiveGiftFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView amountText, @NonNull ImageView iconImage, @NonNull TextView timeText, @NonNull LinearLayout contentLayout, @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealRecordReceiveGiftFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout params and the call
        // returns the layout's own root rather than parent; attaching is then done by hand below.
        View root = inflater.inflate(LayoutIds.TrackNoRoomId, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealRecordReceiveGiftFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of this block to the error below.
        int id;
        // id is reassigned before each search, so after a break it still holds the id of the view
        // that was absent; checks run in field order and stop at the first failure.
        missingId: {
            id = ViewIds.recordTitleText;
            // findChildViewById searches the views below rootView and yields null when none
            // carries this id.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.recordAmountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = ViewIds.recordIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.recordTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.recordContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.recordLoadingView;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.recordRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.recordRefreshLayout;
            UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. A root that is not a ConstraintLayout
            // fails here with ClassCastException, not with the missing-view error.
            return new DealRecordReceiveGiftFragmentBinding((ConstraintLayout) rootView, titleText,
                    amountText, iconImage, timeText, contentLayout, loadingView, recyclerView,
                    refreshLayout);
        }
        // Converts the numeric id to its resource name for the message. For example, if only the
        // time text is absent, the message names ViewIds.recordTimeText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
