/*
 * Holds the FrameLayout root of one inflated layout and no children. inflate creates the tree,
 * optionally adds it to a parent, and hands the root to bind, which casts it and wraps it.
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
 * 家族PK九人麦位容器的视图绑定。
 */
public final class PublicPrileTecFamilyNineMicContainerBinding implements ViewBinding {
    /**
     * 容器根布局。
     */
    @NonNull
    public final FrameLayout rootView;

    public PublicPrileTecFamilyNineMicContainerBinding(
            @NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicPrileTecFamilyNineMicContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, and any parent given only
        // shapes its layout params.
        View root = inflater.inflate(ResourceIds2.publicPrileTecFamilyNineMicContainerLayout, parent, false);
        // Attaching needs a non-null parent, else addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicPrileTecFamilyNineMicContainerBinding bind(@NonNull View rootView) {
        // Performs no child lookup; a root that is not a FrameLayout makes this cast throw
        // ClassCastException.
        return new PublicPrileTecFamilyNineMicContainerBinding((FrameLayout) rootView);
    }
}
