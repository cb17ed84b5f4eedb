/*
 * Concrete binding for the more-tags layout: it locates the title, icon and list by id, keeps the
 * ConstraintLayout root, and runs a rebind cycle with no variables to apply.
 */
package com.cydanix.member.info.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import member.route.MemberInfoIds;

public class FragmentMoreTagsBindingImpl extends FragmentMoreTagsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1L sets every bit, so the binding counts as pending until the first executeBindings;
     * invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3, plus the root in slot 0, give the 4-entry array requested in the
        // constructor.
        sViewsWithIds.put(MemberInfoIds.tagTitleView, 1);
        sViewsWithIds.put(MemberInfoIds.tagIconView, 2);
        sViewsWithIds.put(MemberInfoIds.tagListView, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentMoreTagsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentMoreTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass: slot 2 is the icon, slot 3 the list and slot 1
        // the title, even though the table numbers the title first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag on the root layout before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which only resets dirtyFlags.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The same lock as invalidateAll guards the 64-bit flag against half-written reads.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
