/*
 * Concrete binding for the picture-selector layout, built from two slots gathered by mapBindings.
 * Slot 0, the root LinearLayout, is kept here as layoutRoot, and slot 1, the view with
 * widgetFooterBar, is passed up as container. The layout has no variables or observed fields, so
 * executeBindings only clears the dirtyFlags that invalidateAll sets.
 */
package com.cydanix.member.edit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.WidgetIds;

public class FragmentPictureSelectorBindingImpl extends FragmentPictureSelectorBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdIndexMap = new android.util.SparseIntArray();
    static {
        viewIdIndexMap.put(WidgetIds.widgetFooterBar, 1);
    }
    // non-zero while bindings still have to be executed
    public long dirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout layoutRoot;

    public FragmentPictureSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root slot plus the single mapped ID at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdIndexMap));
    }
    public FragmentPictureSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag and registers this binding on the root view before the first
        // rebind is requested.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // dirtyFlags starts at -1 and becomes nonzero again after invalidateAll, so a fresh or
            // invalidated binding reports pending work until executeBindings resets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
