/*
 * Concrete binding for the use layout. mapBindings walks the inflated tree once into a 13-slot
 * array: slot 0 holds the root, and slots 1 to 12 are filled through sViewsWithIds. The second
 * constructor casts the slots into the superclass fields and into rootLayout. With no variables or
 * observed fields, the dirty flag only records a pending rebind: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 */
package com.cydanix.member.icard.databinding;

import icardres.CardViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public class ICardLayoutFragmentUseBindingImpl extends ICardLayoutFragmentUseBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with a slot; for example, CardViewIds.hint_text maps to 10,
        // so that view becomes tipText, and CardViewIds.share_icon maps to 4, which fills
        // cardIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(CardViewIds.title_bar, 1);
        sViewsWithIds.put(CardViewIds.container_layout, 2);
        sViewsWithIds.put(CardViewIds.back_icon, 3);
        sViewsWithIds.put(CardViewIds.share_icon, 4);
        sViewsWithIds.put(CardViewIds.more_icon, 5);
        sViewsWithIds.put(CardViewIds.position, 6);
        sViewsWithIds.put(CardViewIds.action_text, 7);
        sViewsWithIds.put(CardViewIds.share_container, 8);
        sViewsWithIds.put(CardViewIds.back_text, 9);
        sViewsWithIds.put(CardViewIds.hint_text, 10);
        sViewsWithIds.put(CardViewIds.title_text, 11);
        sViewsWithIds.put(CardViewIds.loading_view, 12);
    }
    /**
     * Keeps slot 0, the root view, because the superclass constructor has no parameter for it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public ICardLayoutFragmentUseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ICardLayoutFragmentUseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (UiKitLoadingView) bindings[12]
            , (RecyclerView) bindings[6]
            , (MemberTitleBar) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, the layout tag string DataBinderMapperImpl matched; setRootTag
        // then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // marks the binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested only after the flag is set and the lock is released.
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
     * The invalidateAll call at the end of the constructor overwrites this all-ones value with 1,
     * because field initialisers run right after super returns.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
