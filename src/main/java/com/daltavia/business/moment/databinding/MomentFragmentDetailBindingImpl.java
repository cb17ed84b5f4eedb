/*
 * Concrete detail-screen binding with no layout variables. It maps the layout's views into an
 * array and hands them to the abstract parent. It tracks one dirty bit whose only job is to be
 * cleared when bindings execute.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.moment.view.UserTitleView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public class MomentFragmentDetailBindingImpl extends MomentFragmentDetailBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps view ids to array slots 1 to 3; slot 0 is absent from this map and is cast to
        // RelativeLayout as the content layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.user_title, 1);
        viewIdMap.put(ResourceIds.frame_container, 2);
        viewIdMap.put(ResourceIds.svga_view, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1, so
     * hasPendingBindings reports true until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public MomentFragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each mapped view index from 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public MomentFragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0],
            (UiKitSVGAImageView) bindings[3], (FrameLayout) bindings[2],
            (UserTitleView) bindings[1]);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs after the fields and root tag are set, marking the binding dirty and requesting a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist to evaluate, so executing bindings only clears the dirty flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
