/*
 * Binds the photo album screen layout. The constructor maps the root LinearLayout and fourteen
 * id-tagged views into a fifteen-slot array, wraps the title bar slot in its own binding, passes
 * everything to YdPhotoAlbumFragmentBinding, and marks the binding dirty. With no variables or
 * observed fields, a rebind pass only clears the dirty flag.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.attr.SelectorViewIds;

public class YdPhotoAlbumFragmentBindingImpl extends YdPhotoAlbumFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are indices into the array from mapBindings. Slot 0 is the root, so
        // these fourteen ids fill slots 1 to 14, and the array size is 15.
        sViewsWithIds.put(SelectorViewIds.titleBar, 1);
        sViewsWithIds.put(SelectorViewIds.emptyView, 2);
        sViewsWithIds.put(SelectorViewIds.albumContainer, 3);
        sViewsWithIds.put(SelectorViewIds.confirmText, 4);
        sViewsWithIds.put(SelectorViewIds.durationText, 5);
        sViewsWithIds.put(SelectorViewIds.emptyText, 6);
        sViewsWithIds.put(SelectorViewIds.dropdownArrow, 7);
        sViewsWithIds.put(SelectorViewIds.previewPager, 8);
        sViewsWithIds.put(SelectorViewIds.photoGrid, 9);
        sViewsWithIds.put(SelectorViewIds.contentLayout, 10);
        sViewsWithIds.put(SelectorViewIds.countText, 11);
        sViewsWithIds.put(SelectorViewIds.previewText, 12);
        sViewsWithIds.put(SelectorViewIds.albumList, 13);
        sViewsWithIds.put(SelectorViewIds.cancelText, 14);
    }

    /**
     * A nonzero value means a binding pass is pending. It starts at -1, invalidateAll sets it to 1
     * and executeBindings sets it to 0, always under a lock on this.
     */
    public long mDirtyFlags = -1L;

    public YdPhotoAlbumFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public YdPhotoAlbumFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered from slot order into the superclass order. For example, slot 2
        // (emptyView) comes first, and slot 0, the root, becomes bottomBar. Slot 1 is wrapped by
        // YdPhotoAlbumTitleBarBinding.bind only when a view was found there; otherwise null is
        // passed.
        super(bindingComponent, root, 0
                , (View) bindings[2], (ConstraintLayout) bindings[10], (FrameLayout) bindings[3], bindings[1] != null ? YdPhotoAlbumTitleBarBinding.bind((View) bindings[1]) : null, (ImageView) bindings[7], (RecyclerView) bindings[9], (LinearLayout) bindings[0], (RecyclerView) bindings[13], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[5], (ViewPager2) bindings[8]);
        this.bottomBar.setTag(null);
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
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
   }

}
