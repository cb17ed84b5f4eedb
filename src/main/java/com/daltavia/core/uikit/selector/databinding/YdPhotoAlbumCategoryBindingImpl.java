/*
 * Binds the album category layout: the constructor maps a root FrameLayout and five id-tagged
 * child views into a six-slot array, passes them to the superclass, then marks the binding dirty.
 * The layout has no variables or observed fields, so a rebind pass only clears the dirty flag.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.attr.SelectorViewIds;

public class YdPhotoAlbumCategoryBindingImpl extends YdPhotoAlbumCategoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is given a slot in the bindings array. Slot 0 is reserved for the root, so these
        // five ids fill slots 1 to 5, which matches the size 6 passed to mapBindings.
        sViewsWithIds.put(SelectorViewIds.categoryList, 1);
        sViewsWithIds.put(SelectorViewIds.categoryHeader, 2);
        sViewsWithIds.put(SelectorViewIds.categoryArrow, 3);
        sViewsWithIds.put(SelectorViewIds.categoryTitle, 4);
        sViewsWithIds.put(SelectorViewIds.categoryLoading, 5);
    }

    /**
     * A nonzero value means a binding pass is pending. It starts at -1, invalidateAll sets it to 1
     * and executeBindings sets it to 0. Every read and write locks on this.
     */
    public long mDirtyFlags = -1L;

    public YdPhotoAlbumCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public YdPhotoAlbumCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers. For example, categoryList sits in slot 1 and is
        // passed as the RecyclerView, and categoryArrow in slot 3 as the ImageView. A view of
        // another class fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0], (ImageView) bindings[3], (LinearLayout) bindings[2], (UiKitLoadingView) bindings[5], (RecyclerView) bindings[1], (TextView) bindings[4]);
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /** The layout declares no variables, so every variable id is accepted and ignored. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
   }

}
