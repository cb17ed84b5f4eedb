/*
 * Implements the card item binding for a layout with no variables or expressions, so binding
 * reduces to one dirty flag. The constructor maps the inflated tree into a bindings array, hands
 * the three text views to the base class and marks everything dirty. executeBindings then only
 * clears the flag.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources5.ResourceIds;

public class DialogUploadingCardItemBindingImpl extends DialogUploadingCardItemBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings clears it;
     * reads and writes synchronize on this.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    // Maps each view id to its slot in the bindings array
    static {
        // Slot 0 holds the root layout, so the text views take slots 1 to 3, and the array size of
        // 4 given to mapBindings must cover them.
        viewsWithIds.put(ResourceIds.thirdTextId, 1);
        viewsWithIds.put(ResourceIds.firstTextId, 2);
        viewsWithIds.put(ResourceIds.secondTextId, 3);
    }

    public DialogUploadingCardItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includes, viewsWithIds));
    }

    public DialogUploadingCardItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The slots are not in field order: slot 2 becomes firstText, slot 3 secondText and slot 1
        // thirdText, matching the ids registered in viewsWithIds.
        super(component, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag on the root, after which setRootTag associates this binding with
        // the root view so it can be found from that view later.
        rootLayout.setTag(null);
        setRootTag(root);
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
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
