/*
 * Concrete binding for the loading layout, with no variables and no observed fields. The
 * constructor asks mapBindings to collect the root and six id-tagged views into a seven-slot
 * array, passes them to the parent constructor by slot, then marks itself dirty. dirtyFlags is the
 * only binding state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the object's lock.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.resources.ids.ViewIds;

public class UikitViewLoadingBindingImpl extends UikitViewLoadingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
        // slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.loadingOverlayView, 1);
        sViewsWithIds.put(ViewIds.loadingImageView, 2);
        sViewsWithIds.put(ViewIds.loadingContentGroup, 3);
        sViewsWithIds.put(ViewIds.loadingSvgaView, 4);
        sViewsWithIds.put(ViewIds.loadingBarrier, 5);
        sViewsWithIds.put(ViewIds.loadingTextView, 6);
    }

    public UikitViewLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 is the array size: one root slot plus the six ids in the table.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public UikitViewLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots follow the table, not argument order. For example, loadingBarrier maps to 5, so
        // bindings[5] becomes the barrier argument even though it is passed second.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0],
                (Barrier) bindings[5], (View) bindings[1], (Group) bindings[3], (ImageView) bindings[2],
                (UiKitSVGAImageView) bindings[4], (TextView) bindings[6]);
        // Clears the container's tag once mapping is done, and setRootTag then records this
        // binding on the root view.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so the all-ones start value of dirtyFlags is
        // replaced by 1 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings; until it runs, hasPendingBindings reports true.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (zero local fields), so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the pending state.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
