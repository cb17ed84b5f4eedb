/*
 * Concrete binding for the permission activity layout, which declares no variables. The
 * constructor pair maps the root's tagged views into a two-slot array, takes the FrameLayout and
 * the state layout from it, then marks the binding dirty. The only state is dirtyFlags, guarded by
 * synchronizing on the instance: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.daltavia.core.permission.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import permissionids.PermissionViewIds;

public class ActivityPermissionBindingImpl extends ActivityPermissionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final FrameLayout frameLayout;

    public long dirtyFlags = -1L;

    static {
        // Puts the state layout's view id at slot 1 of the array that mapBindings fills, which the
        // second constructor reads as stateLayout.
        sViewsWithIds.put(PermissionViewIds.stateLayoutId, 1);
    }

    public ActivityPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two is the size of the bindings array, covering slots 0 and 1 that the constructor below
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int variableId, @Nullable Object variable, int observableFieldId) {
        // No observable fields are bound, so no field change asks for a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag before calling requestRebind, so the dirty state is already visible when that
            // call runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ActivityPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StateLinearLayout) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the view's tag, then setRootTag stores this binding on the root view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind: dirtyFlags goes from -1 to 1 and requestRebind is called.
        invalidateAll();
    }
}
