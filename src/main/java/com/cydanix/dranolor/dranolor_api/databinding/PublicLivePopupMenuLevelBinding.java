/*
 * Wraps the root of one inflated layout that declares no child views. inflate builds the tree,
 * attaches it to a parent only on request, and calls bind, which stores the root as given.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * View binding for {@code R.layout.public_live_popup_menu_level}.
 */
public final class PublicLivePopupMenuLevelBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public PublicLivePopupMenuLevelBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PublicLivePopupMenuLevelBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent is used only for layout params because attachToRoot is false, so the layout
        // root rather than the parent comes back.
        View view = inflater.inflate(ResourceIds2.publicLivePopupMenuLevelLayout, parent, false);
        // A null parent together with a true attachToParent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PublicLivePopupMenuLevelBinding bind(@NonNull View root) {
        // With no lookups, binding cannot fail on a missing view; the root may be any View type.
        return new PublicLivePopupMenuLevelBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
