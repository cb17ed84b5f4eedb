/*
 * Data-binding implementation for the relive dialog layout, which has no variables. The static
 * table assigns the background, title, subtitle and close views to slots 1 to 4, and mapBindings
 * fills a five-slot array with the root in slot 0. The three-argument constructor reorders those
 * slots into the superclass parameter order. mDirtyFlags, guarded by this object's lock, is the
 * only state: set by invalidateAll, cleared by executeBindings, and read by hasPendingBindings.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public class PublicLiveBaojunReliveDialogBindingImpl extends PublicLiveBaojunReliveDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DranoLorApiConstants.reliveBackgroundImageId, 1);
        sViewsWithIds.put(DranoLorApiConstants.reliveTitleTextId, 2);
        sViewsWithIds.put(DranoLorApiConstants.reliveSubtitleTextId, 3);
        sViewsWithIds.put(DranoLorApiConstants.reliveCloseImageId, 4);
    }

    /**
     * The initial -1 marks the binding as pending before the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    public PublicLiveBaojunReliveDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover index 0 (root) through index 4 (close image).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PublicLiveBaojunReliveDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the slot order: title is slot 2, subtitle slot 3, root
        // slot 0, close slot 4 and background slot 1, so adding a view means updating both the
        // table and these indexes.
        super(bindingComponent, root, 0, (android.widget.TextView)bindings[2]
                , (android.widget.TextView)bindings[3], (androidx.constraintlayout.widget.ConstraintLayout)bindings[0]
                , (android.widget.ImageView)bindings[4], (android.widget.ImageView)bindings[1]
                );
        this.ctlRoot.setTag(null);
        // Registers this binding on the root so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so none can be set.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
