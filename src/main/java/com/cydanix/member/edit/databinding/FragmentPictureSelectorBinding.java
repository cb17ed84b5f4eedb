/*
 * Declares the data binding base for a layout holding one FrameLayout, container, which subclasses
 * supply through the constructor. Its static inflate helpers hand the layout ViewIds.layoutList to
 * the library's inflateInternal.
 */
package com.cydanix.member.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public abstract class FragmentPictureSelectorBinding extends ViewDataBinding {

    @NonNull public final FrameLayout container;

    public FragmentPictureSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
          FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static FragmentPictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default binding component from DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The return type is inferred from the declared result, and inflateInternal resolves the
        // binding class registered for this layout.
        return ViewDataBinding.inflateInternal(inflater, ViewIds.layoutList, root, attachToRoot, component);
    }

}
