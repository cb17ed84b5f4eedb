/*
 * Concrete binding for the picture selector layout, which has no variables. The constructor maps
 * the tree into two slots. The LinearLayout root (slot 0) is kept in selectorLayout, and the
 * FrameLayout with id pictureSelectorContainer (slot 1) goes to the parent's pictureSelectorRoot.
 * Dirty tracking works as in the other Impl bindings: invalidateAll sets bit 1 and executeBindings
 * clears it.
 */
package com.cydanix.member.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class FragmentCommonPictureSelectorBindingImpl extends FragmentCommonPictureSelectorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the inner FrameLayout has an id entry; the root takes slot 0 without one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.pictureSelectorContainer, 1);
    }
    @NonNull
    public final android.widget.LinearLayout selectorLayout;

    public FragmentCommonPictureSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the single id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, sViewsWithIds));
    }
    public FragmentCommonPictureSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // pictureSelectorRoot therefore refers to the child FrameLayout, not to the layout's top
        // view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        // The top view is a LinearLayout; it is stored only in this subclass field, so it is not
        // visible through the parent type.
        this.selectorLayout = (android.widget.LinearLayout) bindings[0];
        this.selectorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set and is replaced by 1 in the constructor's invalidateAll call, then by 0
     * after executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
