/*
 * Holds direct references to the three children of a popup layout whose top-level view is a
 * RelativeLayout, found once so callers can reach them without repeated id lookups. bind resolves
 * each child by id under the given view and stops at the first one that is absent, throwing with
 * its resource name. Only when all three are found does it build the instance through the
 * constructor. getRoot hands back the same view that was passed to bind.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitTriangleView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import app.liveroom.ids.ResourceIds;

public final class MsgViewPopupBinding implements ViewBinding {
    
    @NonNull
    public final StateLinearLayout stateLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final UiKitTriangleView triangleView;
    
    @NonNull
    public final RelativeLayout root;

    public MsgViewPopupBinding(@NonNull RelativeLayout root, @NonNull StateLinearLayout stateLayout, @NonNull RecyclerView recyclerView, @NonNull UiKitTriangleView triangleView) {
        this.root = root;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
        this.triangleView = triangleView;
    }

    /**
     * Lookups run in a fixed order: state layout, recycler view, then triangle view. The cast of
     * the root to RelativeLayout happens only after all three are found, so a root of the wrong
     * type fails with ClassCastException only when every child exists.
     */
    @NonNull
    public static MsgViewPopupBinding bind(@NonNull View view) {
        // Leaving the block early keeps the id of the first view that is missing.
        int id;
missingId: {
            id = ResourceIds.stateLayoutId;
            StateLinearLayout stateLayout = ViewBindings.findChildViewById(view, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ResourceIds.recyclerViewId;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.triangleViewId;
            UiKitTriangleView triangleView = ViewBindings.findChildViewById(view, id);
            if (triangleView == null) {
                break missingId;
            }

            return new MsgViewPopupBinding((RelativeLayout) view, stateLayout, recyclerView,
                    triangleView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
