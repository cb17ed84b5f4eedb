/*
 * Concrete binding for the big-picture layout, which declares no variables or expressions. The
 * constructor maps the inflated tree into a six-slot array, hands the slots to the abstract parent
 * and marks the binding dirty. executeBindings has nothing to bind and only clears the dirty flag,
 * so hasPendingBindings returns false once it has run.
 */
package com.cydanix.member.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class FragmentBigPictureCommonBindingImpl extends FragmentBigPictureCommonBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each child id to its slot in the bindings array; slot 0 is left for the root view,
        // which the constructor casts to RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.bigPictureContainer, 1);
        sViewsWithIds.put(ViewIds.bigPictureBackButton, 2);
        sViewsWithIds.put(ViewIds.bigPictureIndexText, 3);
        sViewsWithIds.put(ViewIds.bigPicturePager, 4);
        sViewsWithIds.put(ViewIds.bigPictureLoadingView, 5);
    }

    public FragmentBigPictureCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count: the root plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    public FragmentBigPictureCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds, not the parameter order. For
        // example, backButton comes from slot 2, loadingView from slot 5 and pictureContainer from
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs and then clears
        // it.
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
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Instance initializers run right after super returns, so this all-ones value is in place
     * before the constructor body, which then narrows it to bit 1 through invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
