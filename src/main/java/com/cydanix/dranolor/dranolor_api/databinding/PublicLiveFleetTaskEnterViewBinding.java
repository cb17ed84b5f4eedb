/*
 * Binds a layout made of a single FrameLayout, exposed as the public field rootView and through
 * getRoot. inflate builds it from ResourceIds2.public_live_fleet_task_enter_view and passes it to
 * bind, which only null-checks and casts it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveFleetTaskEnterViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public PublicLiveFleetTaskEnterViewBinding(@NonNull FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PublicLiveFleetTaskEnterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Detached inflation keeps the result as the layout root. A true attachToParent then needs
        // a non-null container.
        View root = inflater.inflate(ResourceIds2.public_live_fleet_task_enter_view, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveFleetTaskEnterViewBinding bind(@NonNull View rootView) {
        // The null check gives a NullPointerException naming rootView. A root that is not a
        // FrameLayout throws a ClassCastException on the cast.
        if (rootView != null) {
            return new PublicLiveFleetTaskEnterViewBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
