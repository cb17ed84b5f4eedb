/*
 * Wraps the root RelativeLayout of a layout for view binding and returns it from getRoot. The
 * constructor is private, so instances can only be created within this class.
 */
package com.daltavia.core.uikit.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityBaseContainerBinding implements ViewBinding {
    private final RelativeLayout rootView;
    private UikitActivityBaseContainerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
