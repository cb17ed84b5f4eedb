/*
 * Declares typed references to the six views of fragment_tourist_main: the root, the tab content
 * area, the tourist bottom navigation bar, two divider views and a screenshot image. Each field is
 * final and is set once by the constructor. inflate builds the layout from its resource id through
 * ViewDataBinding and casts the result to this type.
 */
package com.cydanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;
import com.cydanix.tourist.view.TouristUiKitBottomNavigationBar;

public abstract class FragmentTouristMainBinding extends ViewDataBinding {

    @NonNull
    public final TouristUiKitBottomNavigationBar bottomNavigationBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageTakeShot;

    @NonNull
    public final View navigationDividerView;

    @NonNull
    public final FrameLayout tabContent;

    /**
     * rootLayout comes second in this signature but first in the subclass's bindings array.
     * Arguments must follow this signature's order, not slot order.
     */
    public FragmentTouristMainBinding(Object bindingComponent, View view, int localFieldCount, TouristUiKitBottomNavigationBar bottomNavigationBar, ConstraintLayout rootLayout, View divider, ImageView imageTakeShot, View navigationDividerView, FrameLayout tabContent) {
        super(bindingComponent, view, localFieldCount);
        this.bottomNavigationBar = bottomNavigationBar;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.imageTakeShot = imageTakeShot;
        this.navigationDividerView = navigationDividerView;
        this.tabContent = tabContent;
    }

    @NonNull
    public static FragmentTouristMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Fills in DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTouristMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // A ClassCastException here means the binding built for R.layout.fragment_tourist_main is
        // of another type.
        return (FragmentTouristMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tourist_main, viewGroup, attachToParent, bindingComponent);
    }
}
