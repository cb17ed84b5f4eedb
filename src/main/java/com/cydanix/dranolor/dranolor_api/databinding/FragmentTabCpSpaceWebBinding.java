/*
 * Holds the root ConstraintLayout of the inflated web-tab layout and the FrameLayout found inside
 * it. inflate builds the view tree and passes it to bind. bind looks the container up by an id
 * from DranoLorApiConstants. If the container is absent, bind throws a NullPointerException naming
 * that id, so a binding is only constructed once both views exist.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * CP空间Web页面的ViewBinding
 */
public final class FragmentTabCpSpaceWebBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    // Web内容的容器
    @NonNull
    public final FrameLayout container;

    public FragmentTabCpSpaceWebBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container) {
        this.root = rootView;
        this.container = container;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTabCpSpaceWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // rather than the parent. A non-null parent still supplies layout params, and the root is
        // added to it by hand only when asked.
        View root = inflater.inflate(ResourceIds2.layoutFragmentTabCpSpaceWeb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabCpSpaceWebBinding bind(@NonNull View rootView) {
        int containerId = DranoLorApiConstants.cpSpaceWebContainer;

        final FrameLayout container = ViewBindings.findChildViewById(rootView, containerId);
        
        // The resource name, not the raw number, goes into the message so the missing id can be
        // read in the layout.
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(containerId));
        }

        // The cast needs the layout's top-level view to be a ConstraintLayout; any other type
        // throws ClassCastException here.
        return new FragmentTabCpSpaceWebBinding((ConstraintLayout) rootView, container);
    }
}
