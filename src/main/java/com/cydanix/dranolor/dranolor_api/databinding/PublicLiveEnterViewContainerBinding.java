/*
 * Binds a layout whose root is a single LinearLayout, exposed as both root and containerLayout,
 * which refer to the same object. inflate builds it from
 * ResourceIds2.public_live_enter_view_container and hands it to bind, which looks up no children.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveEnterViewContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final LinearLayout root;

    public PublicLiveEnterViewContainerBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.containerLayout = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveEnterViewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflates detached so that the returned view is the layout root. When attachToParent is
        // true, the container must be non-null for addView.
        View root = inflater.inflate(ResourceIds2.public_live_enter_view_container, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveEnterViewContainerBinding bind(@NonNull View rootView) {
        // The explicit null check, despite the @NonNull annotation, gives a NullPointerException
        // that names rootView. A root that is not a LinearLayout fails with a ClassCastException
        // instead.
        if (rootView != null) {
            LinearLayout linearLayout = (LinearLayout) rootView;
            return new PublicLiveEnterViewContainerBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }
}
