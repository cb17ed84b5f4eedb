/*
 * Concrete binding for the placeholder layout, with no variables or observed fields. The
 * constructor has mapBindings fill a six-slot array with the root and five id-tagged views, hands
 * them to the parent constructor by slot, then marks the binding dirty. dirtyFlags alone tracks
 * pending work: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it,
 * all under the object's lock.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

public class UikitViewPlaceholderBindingImpl extends UikitViewPlaceholderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 holds the root, so the five ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.placeholderPrimaryImage, 1);
        sViewsWithIds.put(ViewIds.placeholderSecondaryImage, 2);
        sViewsWithIds.put(ViewIds.placeholderDescriptionView, 3);
        sViewsWithIds.put(ViewIds.placeholderTitleView, 4);
        sViewsWithIds.put(ViewIds.placeholderActionButton, 5);
    }

    public UikitViewPlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 is one root slot plus the five mapped ids.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UikitViewPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments are picked by slot from the table. For example, placeholderActionButton maps
        // to 5, so bindings[5] becomes actionButton, the second argument, and bindings[4] becomes
        // the title.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (Button) bindings[5], (TextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so dirtyFlags goes from all ones to 1, which leaves
        // one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind only schedules executeBindings; the pending flag stays set until then.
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
        // No local fields are observed, so no change triggers a rebind.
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
            // Nothing to bind, so this only clears the dirty state, and hasPendingBindings then
            // returns false.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
