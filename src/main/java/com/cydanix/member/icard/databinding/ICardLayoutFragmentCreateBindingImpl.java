/*
 * Concrete binding for the create layout. One pass of mapBindings over the inflated tree fills an
 * 11-slot array, and the second constructor casts the slots into the superclass fields. Slot 0 is
 * the root, and slots 1 to 10 are filled through sViewsWithIds, which pairs each view id with a
 * slot. The layout declares no variables or observed fields, so the dirty flag only records that a
 * rebind was requested, and executeBindings only clears it.
 */
package com.cydanix.member.icard.databinding;

import icardres.CardViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public class ICardLayoutFragmentCreateBindingImpl extends ICardLayoutFragmentCreateBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, CardViewIds.back_icon maps to 3, so the view with that id lands in
        // bindings[3] and becomes backIcon; slot 6, from CardViewIds.position, becomes tagList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(CardViewIds.title_bar, 1);
        sViewsWithIds.put(CardViewIds.container_layout, 2);
        sViewsWithIds.put(CardViewIds.back_icon, 3);
        sViewsWithIds.put(CardViewIds.share_icon, 4);
        sViewsWithIds.put(CardViewIds.more_icon, 5);
        sViewsWithIds.put(CardViewIds.position, 6);
        sViewsWithIds.put(CardViewIds.tip_text, 7);
        sViewsWithIds.put(CardViewIds.album_list, 8);
        sViewsWithIds.put(CardViewIds.title_text, 9);
        sViewsWithIds.put(CardViewIds.loading_view, 10);
    }

    public ICardLayoutFragmentCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one slot for the root plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ICardLayoutFragmentCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as contentContainer, while cardContainer takes slot 2, the
        // container_layout view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (UiKitLoadingView) bindings[10]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[8]
            , (MemberTitleBar) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // Clears the root's tag, which held the layout tag string DataBinderMapperImpl matched;
        // setRootTag then links this binding to the root view.
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // marks the binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        // The write shares the instance lock with the read in hasPendingBindings and the clear in
        // executeBindings, while requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // reports whether dirty flags are still set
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

    // no bound expressions; only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initialisers run after super returns but before the rest of the constructor, so this
     * all-ones value is replaced by 1 when invalidateAll runs at the end of construction.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
