/*
 * Concrete binding for the tourist settings layout. mapBindings collects the root and two
 * id-mapped views into a three-slot array, the second constructor casts them into the parent's
 * fields, and invalidateAll schedules a first pass. With no variables or observable fields, a
 * binding pass only clears dirtyFlags.
 */
package com.cydanix.member.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonItem;

import support.ViewIds;

public class FragmentTouristMemberSettingBindingImpl extends FragmentTouristMemberSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // Maps view ids to their index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdIndexMap;

    static {
        sIncludes = null;
        viewIdIndexMap = new SparseIntArray();
        // Slot 0 is read as containerLayout in the constructor; titleBar and moreItem fill slots 1
        // and 2.
        viewIdIndexMap.put(ViewIds.titleBar, 1);
        viewIdIndexMap.put(ViewIds.moreItem, 2);
    }

    public FragmentTouristMemberSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, viewIdIndexMap));
    }
    public FragmentTouristMemberSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MoreCommonItem) bindings[2]
            , (LinearLayout) bindings[0]
            , (MemberTitleBar) bindings[1]
            );
        // Clears the tag that data binding uses to find this view; setRootTag then stores this
        // binding on the root.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit before requestRebind, so hasPendingBindings reports
                // true until executeBindings runs.
                dirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Every variable id is reported as accepted; nothing is stored.
        return true;

    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the super constructor, so this all-ones value holds only until
     * invalidateAll in the constructor sets it to 1; reads and writes synchronize on this.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
