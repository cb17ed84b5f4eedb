/*
 * Declares the data binding type for the loading layout: a FrameLayout container plus a barrier,
 * overlay, content group, image, SVGA view and text. A subclass maps the inflated views and fills
 * these fields through the constructor. inflate only asks the data binding library to inflate the
 * layout and returns its binding as this type. The three-argument inflate uses the default binding
 * component.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.resources.ids.LayoutIds;

public abstract class UikitViewLoadingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View overlayView;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final UiKitSVGAImageView svgaView;

    @NonNull
    public final TextView textView;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored in its
     * matching final field, set once.
     */
    public UikitViewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerLayout, Barrier barrier, View overlayView, Group contentGroup,
            ImageView imageView, UiKitSVGAImageView svgaView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.barrier = barrier;
        this.overlayView = overlayView;
        this.contentGroup = contentGroup;
        this.imageView = imageView;
        this.svgaView = svgaView;
        this.textView = textView;
    }

    @NonNull
    public static UikitViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UikitViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id with the given root and attach flag, and returns
        // the binding the library associates with that layout, typed as this class.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.uikit_view_loading, root, attachToRoot,
                component);
    }

}
