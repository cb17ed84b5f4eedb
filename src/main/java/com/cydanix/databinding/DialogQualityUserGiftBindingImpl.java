/*
 * Concrete binding for the gift dialog layout. Its static block gives each view id a slot from 1
 * to 10. mapBindings uses that table to gather the views into an 11-slot array, with the root in
 * slot 0, and the three-argument constructor hands those slots to the base class. The layout has
 * no bound expressions, so dirtyFlags only records whether a rebind was requested. invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the object's
 * lock.
 */
package com.cydanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;

public class DialogQualityUserGiftBindingImpl extends DialogQualityUserGiftBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * Keys are view ids and values are array slots. Slot 0 is kept for the root, and each value
     * must stay below the 11 passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Bit set of pending work. Every method here reads or writes it only inside synchronized
     * (this).
     */
    public long dirtyFlags;

    @NonNull
    public final FrameLayout rootLayout;

    static {
        viewIdIndexes.put(R.id.iv_bg, 1);
        viewIdIndexes.put(R.id.iv_header, 2);
        viewIdIndexes.put(R.id.tv_title, 3);
        viewIdIndexes.put(R.id.tv_gift_desc, 4);
        viewIdIndexes.put(R.id.iv_item, 5);
        viewIdIndexes.put(R.id.tv_duration, 6);
        viewIdIndexes.put(R.id.tv_item_name, 7);
        viewIdIndexes.put(R.id.iv_claim, 8);
        viewIdIndexes.put(R.id.tv_claim, 9);
        viewIdIndexes.put(R.id.iv_close, 10);
    }

    public DialogQualityUserGiftBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 11 slots: the root at 0 plus the ten ids mapped above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, includedLayouts, viewIdIndexes));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Marks all bindings as dirty.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the lock is released, so the lock is not held while the pass is scheduled.
        requestRebind();
    }

    // No bound expressions, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public DialogQualityUserGiftBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow viewIdIndexes, not field order. For example, iv_bg is slot 1 and becomes
        // ivBg, and iv_claim is slot 8 and becomes ivClaim.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3]);
        // Every bit is set here, and invalidateAll below replaces the value with 1.
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        // bindings[0] is the root view, so this clears the root's tag before setRootTag links the
        // view back to this binding.
        frameLayout.setTag(null);
        setRootTag(view);
        // Requests the first binding pass through requestRebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
