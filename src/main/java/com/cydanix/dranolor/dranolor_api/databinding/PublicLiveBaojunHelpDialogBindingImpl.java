/*
 * Data-binding implementation for a help dialog layout that declares no variables. The static
 * table gives four child views slots 1 to 4, and mapBindings fills a five-slot array with the root
 * in slot 0, which the second constructor hands to the superclass. The only state is mDirtyFlags:
 * invalidateAll sets it to 1, executeBindings clears it to 0, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public class PublicLiveBaojunHelpDialogBindingImpl extends PublicLiveBaojunHelpDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view's resource ID to its index in the bindings array; slot 0 is not listed
     * because the root takes it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DranoLorApiConstants.helpIvBackId, 1);
        sViewsWithIds.put(DranoLorApiConstants.helpTextHeaderId, 2);
        sViewsWithIds.put(DranoLorApiConstants.helpTextBodyId, 3);
        sViewsWithIds.put(DranoLorApiConstants.helpTextFooterId, 4);
    }

    /**
     * Starts at -1, with every bit set, so a new binding counts as pending; invalidateAll in the
     * constructor then narrows it to 1.
     */
    public long mDirtyFlags = -1;

    public PublicLiveBaojunHelpDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length, one more than the highest slot (4), so indexes 0 to 4 all
        // exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PublicLiveBaojunHelpDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the slots in sViewsWithIds: header is slot 2, body slot 3 and footer
        // slot 4, passed in the superclass order header, body, footer.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout)bindings[0]
                , (android.widget.ImageView)bindings[1], (android.widget.TextView)bindings[2], (android.widget.TextView)bindings[3]
                , (android.widget.TextView)bindings[4]);
        this.layoutRoot.setTag(null);
        // Stores this binding on the root view so the library can look the binding up from that
        // view later.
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
            // Bit 0x1 is the only flag used, because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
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
            // There are no expressions to evaluate, so clearing the flags is the whole step;
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
