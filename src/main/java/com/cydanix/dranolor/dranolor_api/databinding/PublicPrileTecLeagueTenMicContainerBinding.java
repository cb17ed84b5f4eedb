/*
 * Keeps the FrameLayout root of one inflated layout and exposes no child views. inflate builds the
 * view tree, attaches it to a parent only on request, and passes the root to bind for casting and
 * storage.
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

/**
 * 联赛PK十人麦位容器的视图绑定。
 */
public final class PublicPrileTecLeagueTenMicContainerBinding implements ViewBinding {
    /**
     * 容器根布局。
     */
    @NonNull
    public final FrameLayout rootView;

    public PublicPrileTecLeagueTenMicContainerBinding(
            @NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicPrileTecLeagueTenMicContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false means the inflater returns the layout root, with the parent used only
        // for its layout params.
        View root = inflater.inflate(ResourceIds2.publicPrileTecLeagueTenMicContainerLayout, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicPrileTecLeagueTenMicContainerBinding bind(@NonNull View rootView) {
        // No ids are looked up; the only check is the cast, which throws ClassCastException for a
        // root other than FrameLayout.
        return new PublicPrileTecLeagueTenMicContainerBinding((FrameLayout) rootView);
    }
}
