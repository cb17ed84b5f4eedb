/*
 * Binds the fleet room list dialog layout: a toolbar row, a refresh container and the RecyclerView
 * that shows the rooms. inflate creates the layout from ResourceIds2.fleetRoomListLayout and
 * delegates to bind. bind resolves the three children in a fixed order and builds the instance
 * around the root StateRelativeLayout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

public final class DialogPublicLiveFleetRoomListBinding implements ViewBinding {
    @NonNull
    public final StateRelativeLayout root;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView roomList;

    public DialogPublicLiveFleetRoomListBinding(@NonNull StateRelativeLayout root,
            @NonNull LinearLayout toolbarLayout,
            @NonNull UiKitRefreshLayout refreshLayout,
            @NonNull RecyclerView roomList) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.refreshLayout = refreshLayout;
        this.roomList = roomList;
    }

    @Override
    @NonNull
    public StateRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPublicLiveFleetRoomListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done separately below, so the view
        // returned to bind is the inflated root itself and not the parent.
        View root = inflater.inflate(ResourceIds2.fleetRoomListLayout, parent, false);
        // A true attachToParent with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublicLiveFleetRoomListBinding bind(@NonNull View rootView) {
        // The three lookups run in order and each one happens only if the one before it succeeded.
        // id always holds the id of the lookup that stopped the chain, which the exception then
        // names.
        int id = DranoLorApiConstants.toolbarLayoutId;
        LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout != null) {
        id = DranoLorApiConstants.refreshLayoutId;
        // refreshLayoutId is the same constant that the change family member binding uses for its
        // refresh container.
        UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
        id = DranoLorApiConstants.roomListId;
        RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
        if (roomList != null) {
            // The cast requires the layout's top view to be a StateRelativeLayout.
            return new DialogPublicLiveFleetRoomListBinding((StateRelativeLayout) rootView, toolbarLayout, refreshLayout, roomList);
        }}}
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
