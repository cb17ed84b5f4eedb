/*
 * Binds the fragment_family_task_h5_container layout: inflate builds it, and bind looks up a
 * single FrameLayout under a NestedScrollView root, throwing a NullPointerException that names the
 * id if the view is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class FragmentFamilyTaskH5ContainerBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final FrameLayout containerLayout;

    public FragmentFamilyTaskH5ContainerBinding(@NonNull NestedScrollView rootView,
                                                 @NonNull FrameLayout containerLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFamilyTaskH5ContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; the root is added by
        // hand when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(ResourceIds2.fragment_family_task_h5_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFamilyTaskH5ContainerBinding bind(@NonNull View rootView) {

        // The field is containerLayout, but the id looked up is h5_container_layout, so the field
        // name and the resource id are separate names.
        int id = DranoLorApiConstants.h5_container_layout;
        FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
        if (containerLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the lookup succeeds, so a root of another type fails here
        // with ClassCastException.
        return new FragmentFamilyTaskH5ContainerBinding((NestedScrollView) rootView, containerLayout);
    }


}
