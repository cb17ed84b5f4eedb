/*
 * Concrete binding for the AI reply layout, which declares no variables or observed fields.
 * mapBindings scans the inflated tree into an eight-slot array using viewIdIndexMap, and the
 * three-argument constructor casts each slot into a field of the parent class. A single dirtyFlags
 * value, read and written under the instance lock, tracks only whether a rebind is pending:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.cydanix.msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonSwitchItem;

import app.liveroom.ids.ResourceIds;

public class FragmentConvetrsationAiReplyBindingImpl extends FragmentConvetrsationAiReplyBinding  {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the bindings array. For example, aiReplyRecyclerView maps
     * to 5, so bindings[5] becomes recyclerView. Slot 0, which no id names here, holds the
     * LinearLayout.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexMap;
    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(ResourceIds.aiReplyTitleBar, 1);
        viewIdIndexMap.put(ResourceIds.aiReplyConstraintLayout, 2);
        viewIdIndexMap.put(ResourceIds.aiReplyTextView2, 3);
        viewIdIndexMap.put(ResourceIds.aiReplyTextView1, 4);
        viewIdIndexMap.put(ResourceIds.aiReplyRecyclerView, 5);
        viewIdIndexMap.put(ResourceIds.aiReplySwitchItem1, 6);
        viewIdIndexMap.put(ResourceIds.aiReplySwitchItem2, 7);
    }

    /**
     * -1 sets every bit, so a new binding reports pending bindings before its first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public FragmentConvetrsationAiReplyBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 slots covers index 0 plus indexes 1 through 7 from viewIdIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentConvetrsationAiReplyBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 local fields matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (MoreCommonSwitchItem) bindings[6]
            , (MoreCommonSwitchItem) bindings[7]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[0]
            , (MemberTitleBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tag mapBindings used to locate this view, then tags the root with this
        // binding so the binding can be looked up from the view.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }
}
