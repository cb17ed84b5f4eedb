/*
 * Concrete binding for the add-tags layout, which declares no variables or observed fields. The
 * static table maps each child view id to a slot in the array that mapBindings fills, with the
 * root in slot 0, and the array constructor reads the views out of those slots. dirtyFlags tracks
 * pending work: construction marks it dirty and requests a rebind, and executeBindings only clears
 * it.
 */
package com.cydanix.member.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.edit.R;

public class FragmentAddTagsBindingImpl extends FragmentAddTagsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    static {
        // Slots 1 to 8 are assigned here; with the root in slot 0, mapBindings is asked for 9
        // slots.
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.edit_container, 4);
        sViewsWithIds.put(R.id.edit_interest_tag_list, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.text_confirm, 8);
    }

    public FragmentAddTagsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings just marks them clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public FragmentAddTagsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order differs from argument order, e.g. the title bar comes from slot 1 but the
        // pager from slot 7; each index must match the table above.
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[4], (RecyclerView) objArr[5], (TabLayout) objArr[6], (TextView) objArr[8], (MemberTitleBar) objArr[1], (TextView) objArr[3], (TextView) objArr[2], (ViewPager) objArr[7]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1 and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variableId without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
