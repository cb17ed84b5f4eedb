/*
 * Binds the fragment-create layout by mapping its views into numbered slots once and passing them
 * to the abstract base. The layout has no variables and no observed fields, so dirtyFlags only
 * records whether a rebind is pending, and executeBindings only clears it. The constructor clears
 * the root tag that DataBinderMapperImpl checked and registers this binding on the root.
 */
package com.cydanix.member.ttcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import res.IdRes2;

public class TtcardLayoutFragmentCreateBindingImpl extends TtcardLayoutFragmentCreateBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot index; slot 0 is the root, so these entries fill slots 1 to 18.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdRes2.titleBarId, 1);
        sViewsWithIds.put(IdRes2.leftIconId, 2);
        sViewsWithIds.put(IdRes2.rightIconId, 3);
        sViewsWithIds.put(IdRes2.cancelIconId, 4);
        sViewsWithIds.put(IdRes2.contentLayoutId, 5);
        sViewsWithIds.put(IdRes2.hintTextId, 6);
        sViewsWithIds.put(IdRes2.addIconId, 7);
        sViewsWithIds.put(IdRes2.tagRecyclerViewId, 8);
        sViewsWithIds.put(IdRes2.backIconId, 9);
        sViewsWithIds.put(IdRes2.bottomLayoutId, 10);
        sViewsWithIds.put(IdRes2.submitTextId, 11);
        sViewsWithIds.put(IdRes2.helpIconId, 12);
        sViewsWithIds.put(IdRes2.subTagRecyclerViewId, 13);
        sViewsWithIds.put(IdRes2.deleteIconId, 14);
        sViewsWithIds.put(IdRes2.countTextId, 15);
        sViewsWithIds.put(IdRes2.titleTextId, 16);
        sViewsWithIds.put(IdRes2.tipTextId, 17);
        sViewsWithIds.put(IdRes2.nameTextId, 18);
    }
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true until the first
     * executeBindings; invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public TtcardLayoutFragmentCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 19-slot array: the root goes in slot 0
        // and each view in sViewsWithIds goes in its listed slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public TtcardLayoutFragmentCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the observed-field count, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.cydanix.member.common.view.MemberTitleBar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that DataBinderMapperImpl checked; setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read and written only while holding this instance's lock.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only marks the binding clean.
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
