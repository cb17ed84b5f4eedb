/*
 * Binds a RelativeLayout root holding one image child to the data binding runtime, without binding
 * any variables. The first constructor maps the view tree into a two-slot array, with the root at
 * slot 0 and the info_image view at slot 1 as sViewsWithIds directs, and the second constructor
 * hands slot 1 to the superclass. Dirty flags only track invalidation: invalidateAll sets 0x1,
 * executeBindings resets them to 0, and hasPendingBindings reports whether any bit is set.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources2.WidgetRes;

public class MomentItemRecommendFriendInfoBindingImpl extends MomentItemRecommendFriendInfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts the image at slot 1 so that the array constructor's bindings[1] cast finds it.
        sViewsWithIds.put(WidgetRes.info_image, 1);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public MomentItemRecommendFriendInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public MomentItemRecommendFriendInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
