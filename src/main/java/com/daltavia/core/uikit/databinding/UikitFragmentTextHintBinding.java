/*
 * Declares the data binding for the text hint layout. It holds a button, two dividers, two
 * guidelines, an icon, five texts and a root ConstraintLayout. The class is abstract, so instances
 * come from the data binding library's inflation rather than from this code. Unlike the
 * ViewBinding classes beside it, it has no bind method and does no null checks of its own. Both
 * inflate overloads go through ViewDataBinding.inflateInternal with LayoutIds.textHint, and the
 * three-argument form supplies the default component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.LayoutIds;

/**
 * Data binding for the text hint layout.
 */
public abstract class UikitFragmentTextHintBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final Guideline topGuideline;

    /**
     * The first three arguments go straight to ViewDataBinding; localFieldCount is the number of
     * observable fields the base class tracks. The remaining views are stored as received, without
     * checks, and rootLayout is kept separately from the rootView handed to the base class.
     */
    public UikitFragmentTextHintBinding(Object dataBindingComponent, View rootView, int localFieldCount, TextView firstText, TextView secondText,
                                        Button actionButton, ConstraintLayout rootLayout, ImageView iconImage, Guideline topGuideline,
                                        View topDivider, View bottomDivider, Guideline bottomGuideline, TextView thirdText, TextView fourthText,
                                        TextView fifthText) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.topGuideline = topGuideline;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.bottomGuideline = bottomGuideline;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @NonNull
    public static UikitFragmentTextHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses whatever component DataBindingUtil currently holds as its default, which may be
        // null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UikitFragmentTextHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                       @Nullable Object dataBindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil with attachToParent passed
        // along, so attaching is done by the inflater rather than by addView. It returns the
        // created binding as this type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.textHint, parent, attachToParent, dataBindingComponent);
    }
}
