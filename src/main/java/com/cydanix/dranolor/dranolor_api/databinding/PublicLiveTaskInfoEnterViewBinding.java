/*
 * Binds a layout whose root FrameLayout is its only bound view, so no children are looked up.
 * inflate creates and optionally attaches the root, and bind just wraps it after a null check.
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

public final class PublicLiveTaskInfoEnterViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public PublicLiveTaskInfoEnterViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PublicLiveTaskInfoEnterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.publicLiveTaskInfoEnterView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveTaskInfoEnterViewBinding bind(@NonNull View rootView) {
        // With no child ids to search, a null root is the only failure bind reports, as a
        // NullPointerException with the message rootView. Any non-null view that is not a
        // FrameLayout fails the cast instead.
        if (rootView != null) {
            return new PublicLiveTaskInfoEnterViewBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
