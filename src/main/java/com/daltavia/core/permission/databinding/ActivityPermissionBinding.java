/*
 * Abstract base for the permission activity's data binding; it keeps the StateLinearLayout from
 * the layout, while the subclass supplies view lookup and binding logic.
 */
package com.daltavia.core.permission.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public abstract class ActivityPermissionBinding extends ViewDataBinding {
    @NonNull
    public final StateLinearLayout stateLayout;

    public ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, StateLinearLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateLayout = stateLayout;
    }

}
