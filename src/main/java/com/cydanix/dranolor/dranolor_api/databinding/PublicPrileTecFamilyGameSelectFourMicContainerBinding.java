/*
 * Wraps a layout whose root is a FrameLayout with no child fields. inflate builds the view tree,
 * attaches it to a parent only when asked, and passes the root to bind, which casts and stores it.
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
 * 家族PK游戏四人麦位容器的视图绑定。
 */
public final class PublicPrileTecFamilyGameSelectFourMicContainerBinding implements ViewBinding {
    /**
     * 容器根布局。
     */
    @NonNull
    public final FrameLayout rootView;

    public PublicPrileTecFamilyGameSelectFourMicContainerBinding(
            @NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root narrowed to FrameLayout.
        return rootView;
    }

    @NonNull
    public static PublicPrileTecFamilyGameSelectFourMicContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params because attachToRoot is false, so the returned
        // view is the layout root.
        View root = inflater.inflate(ResourceIds2.publicPrileTecFamilyGameSelectFourMicContainerLayout, parent, false);
        // A null parent with a true attachToParent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicPrileTecFamilyGameSelectFourMicContainerBinding bind(@NonNull View rootView) {
        // No ids are checked; the cast throws ClassCastException when the root is not a
        // FrameLayout.
        return new PublicPrileTecFamilyGameSelectFourMicContainerBinding((FrameLayout) rootView);
    }
}
