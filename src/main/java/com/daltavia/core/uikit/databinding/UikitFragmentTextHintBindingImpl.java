/*
 * Data-binding implementation of a text-hint fragment layout that declares no variables, so it
 * only exposes views and never writes to them. The static table gives each of eleven view ids its
 * slot in the array that mapBindings fills, and the constructor casts those slots to view types
 * for the superclass. A dirty-flag word, guarded by locking on this, tracks pending work:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

public class UikitFragmentTextHintBindingImpl extends UikitFragmentTextHintBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 has no entry in this table; the constructor reads it as the ConstraintLayout
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.topDivider, 1);
        sViewsWithIds.put(ViewIds.bottomDivider, 2);
        sViewsWithIds.put(ViewIds.titleText, 3);
        sViewsWithIds.put(ViewIds.subtitleText, 4);
        sViewsWithIds.put(ViewIds.confirmButton, 5);
        sViewsWithIds.put(ViewIds.cancelButton, 6);
        sViewsWithIds.put(ViewIds.iconImage, 7);
        sViewsWithIds.put(ViewIds.hintText, 8);
        sViewsWithIds.put(ViewIds.contentText, 9);
        sViewsWithIds.put(ViewIds.closeButton, 10);
        sViewsWithIds.put(ViewIds.bottomGuideline, 11);
    }
    /**
     * All bits set, so a new binding counts as pending even before invalidateAll narrows the value
     * to 0x1.
     */
    public long mDirtyFlags = -1L;

    public UikitFragmentTextHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 covers slot 0 for the root plus slots 1 to 11 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public UikitFragmentTextHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the slots follow the superclass parameter
        // order rather than the table, e.g. slot 9, mapped from contentText, is passed first.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (Guideline) bindings[2]
            , (View) bindings[8]
            , (View) bindings[10]
            , (Guideline) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        // Clears the tag on the root that mapBindings used to locate it; setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables whose changes need separate
                // flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * Returns false for every id, signalling that the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
