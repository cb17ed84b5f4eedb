/*
 * Holds the root view of one inflated layout with no child fields. inflate creates the tree,
 * attaches it to the parent only when asked, and passes the root to bind, which just wraps it.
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
 * View binding for {@code R.layout.public_live_popup_fleet_task}.
 */
public final class PublicLivePopupFleetTaskBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public PublicLivePopupFleetTaskBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PublicLivePopupFleetTaskBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply the root's layout params,
        // while the call still returns the root instead of the parent.
        View view = inflater.inflate(ResourceIds2.publicLivePopupFleetTaskLayout, parent, false);
        // Calling addView needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PublicLivePopupFleetTaskBinding bind(@NonNull View root) {
        // No id checks happen, so this only stores the given view.
        return new PublicLivePopupFleetTaskBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
