/*
 * Stores the root of one inflated layout with no child fields. inflate creates the view tree, adds
 * it to a parent only when attachToParent is true, and passes the root to bind, which wraps it
 * unchecked.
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
 * View binding for {@code R.layout.public_live_popup_task_info}.
 */
public final class PublicLivePopupTaskInfoBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public PublicLivePopupTaskInfoBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PublicLivePopupTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. Any parent given only
        // shapes its layout params.
        View view = inflater.inflate(ResourceIds2.publicLivePopupTaskInfoLayout, parent, false);
        // Needs a non-null parent when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PublicLivePopupTaskInfoBinding bind(@NonNull View root) {
        // No ids or root class are checked, so any View is wrapped as is.
        return new PublicLivePopupTaskInfoBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
