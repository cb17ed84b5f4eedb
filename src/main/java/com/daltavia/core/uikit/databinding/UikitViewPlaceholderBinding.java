/*
 * Declares the data binding type for the placeholder layout: a ConstraintLayout root with an
 * action button, title, two images and a description. A subclass supplies the mapped views through
 * the constructor. inflate delegates to the data binding library and returns its binding for this
 * layout typed as this class. The three-argument form passes the default binding component.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.LayoutIds;

public abstract class UikitViewPlaceholderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final TextView descriptionView;

    /**
     * ViewDataBinding receives the component, root and local field count first. Then each view is
     * stored in its final field.
     */
    public UikitViewPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Button actionButton, TextView titleView,
            ImageView primaryImage, ImageView secondaryImage, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.descriptionView = descriptionView;
    }

    @NonNull
    public static UikitViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UikitViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot are passed through unchanged to the library's inflate for this
        // layout id.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.uikit_view_placeholder, root, attachToRoot,
                component);
    }

}
