/*
 * Binds the public_live_fragment_cp_room_bg layout, a ConstraintLayout holding a RecyclerView and
 * a UiKitTitleBar. inflate builds it and calls bind. bind finds rv_room_bg and then title_bar
 * under the root, and throws naming the first one that is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class PublicLiveFragmentCpRoomBgBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final UiKitTitleBar titleBar;
    @NonNull
    public final ConstraintLayout root;

    public PublicLiveFragmentCpRoomBgBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull UiKitTitleBar uiKitTitleBar) {
        this.root = constraintLayout;
        this.recyclerView = recyclerView;
        this.titleBar = uiKitTitleBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveFragmentCpRoomBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // attachToRoot is false so that bind sees the inflated root. The container may be null
        // only when attachToParent is false.
        View root = inflater.inflate(ResourceIds2.public_live_fragment_cp_room_bg, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveFragmentCpRoomBgBinding bind(@NonNull View rootView) {
        // id2 tracks the current lookup. If rv_room_bg is missing, title_bar is never searched and
        // the message names rv_room_bg.
        int id2 = DranoLorApiConstants.rv_room_bg;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
        if (recyclerView != null) {
            id2 = DranoLorApiConstants.title_bar;
            UiKitTitleBar uiKitTitleBar = (UiKitTitleBar) ViewBindings.findChildViewById(rootView, id2);
            if (uiKitTitleBar != null) {
                // The root is cast only after both children are found, so a root of the wrong type
                // shows up as a ClassCastException at this point.
                return new PublicLiveFragmentCpRoomBgBinding((ConstraintLayout) rootView, recyclerView, uiKitTitleBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }
}
