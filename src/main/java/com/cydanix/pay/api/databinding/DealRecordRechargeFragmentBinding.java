/*
 * Gives typed access to the widgets of a record screen built from LayoutIds.RedPacketInfoRequest.
 * inflate creates the hierarchy, attaches it only on request, and delegates to bind. bind finds
 * the same eight child ids the other record bindings use and constructs the binding. On the first
 * id it cannot find, it throws a NullPointerException carrying that id's resource name. The fields
 * are final and set once, so a binding always reflects the hierarchy it was built from.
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

public final class DealRecordRechargeFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to this type as its last step.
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
     * Plain assignment with no validation; instances normally come from bind, which has checked
     * every view for null.
     */
    public DealRecordRechargeFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull TextView amountText, @NonNull ImageView iconImage,
            @NonNull TextView timeText, @NonNull LinearLayout contentLayout,
            @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView,
            @NonNull UiKitRefreshLayout refreshLayout) {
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
    public static DealRecordRechargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so parent contributes only layout params and the
        // returned view is the layout root itself; attaching, if wanted, happens next.
        View root = inflater.inflate(LayoutIds.RedPacketInfoRequest, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealRecordRechargeFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of this block to the error below.
        int id;
        // Lookups run in a fixed order. id always names the view being searched, so the error
        // after the block reports exactly the first one missing.
        missingId: {
            id = ViewIds.recordTitleText;
            // findChildViewById returns null when no view under rootView has this id; that is the
            // sole failure test in this method.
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

            // Only reached with all eight views non-null. The cast is the final step, so a root of
            // the wrong type throws ClassCastException here.
            return new DealRecordRechargeFragmentBinding((ConstraintLayout) rootView, titleText,
                    amountText, iconImage, timeText, contentLayout, loadingView, recyclerView,
                    refreshLayout);
        }
        // getResourceName turns the int id into a readable name. A missing loading view, for
        // example, yields the name of ViewIds.recordLoadingView in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
