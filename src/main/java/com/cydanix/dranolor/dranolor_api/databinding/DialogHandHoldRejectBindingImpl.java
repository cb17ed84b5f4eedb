/*
 * Fills ten fixed slots with the hand-hold reject dialog's views and runs the data-binding dirty
 * cycle with nothing to bind. invalidateAll sets dirtyFlags and requests a rebind, executeBindings
 * only clears the flag, and hasPendingBindings reports whether it is nonzero, all under a lock on
 * this.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.R;

/** Concrete binding of the hand-hold reject layout; it has no variables, as the receive one. */
public class DialogHandHoldRejectBindingImpl extends DialogHandHoldRejectBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; index 0 is the root, hence the count
     * 11 given to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero from the start, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1L.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handHoldRejectFirstImageView, 1);
        sViewsWithIds.put(R.id.handHoldRejectSecondImageView, 2);
        sViewsWithIds.put(R.id.handHoldRejectThirdImageView, 3);
        sViewsWithIds.put(R.id.handHoldRejectFourthImageView, 4);
        sViewsWithIds.put(R.id.handHoldRejectConstraintLayout, 5);
        sViewsWithIds.put(R.id.handHoldRejectFifthImageView, 6);
        sViewsWithIds.put(R.id.handHoldRejectFirstTextView, 7);
        sViewsWithIds.put(R.id.handHoldRejectSecondTextView, 8);
        sViewsWithIds.put(R.id.handHoldRejectThirdTextView, 9);
        sViewsWithIds.put(R.id.handHoldRejectFourthTextView, 10);
    }

    public DialogHandHoldRejectBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    public DialogHandHoldRejectBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Indexes 1 to 10 follow the table above, and index 5 is the inner ConstraintLayout, so
        // reordering either side breaks the casts.
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ConstraintLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass through requestRebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }
}
