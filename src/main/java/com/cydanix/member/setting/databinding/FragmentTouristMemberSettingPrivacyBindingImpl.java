/*
 * Concrete binding for the privacy settings layout that only holds view references and tracks
 * whether a rebind is pending, with no variables bound. The constructor gathers views into a
 * nine-slot array through mapBindings and the static id table and hands them to the superclass by
 * slot. It then calls invalidateAll, which sets the dirty flag and requests a rebind whose
 * executeBindings only clears it again.
 */
package com.cydanix.member.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitSwitchButton;

import support.ViewIds;

public class FragmentTouristMemberSettingPrivacyBindingImpl extends FragmentTouristMemberSettingPrivacyBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, slots 1 to 8; slot 0 has no entry here
     * and is read as the LinearLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; every read and write of it is guarded by synchronizing on
     * this instance.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.titleBarId, 1);
        sViewsWithIds.put(ViewIds.frameLayoutId, 2);
        sViewsWithIds.put(ViewIds.primaryTextId, 3);
        sViewsWithIds.put(ViewIds.switchButtonId, 4);
        sViewsWithIds.put(ViewIds.privacyDividerId, 5);
        sViewsWithIds.put(ViewIds.rootLayoutId, 6);
        sViewsWithIds.put(ViewIds.secondaryTextId, 7);
        sViewsWithIds.put(ViewIds.imageViewId, 8);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No views depend on data, so running bindings only clears the flags; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
    }

    public FragmentTouristMemberSettingPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentTouristMemberSettingPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (FrameLayout) bindings[2], (UiKitSwitchButton) bindings[4], (TextView) bindings[3], (ImageView) bindings[8], (LinearLayout) bindings[0], (MemberTitleBar) bindings[1], (TextView) bindings[7], (View) bindings[5]);
        // Starts with all bits set; invalidateAll then narrows it to 1, so hasPendingBindings is
        // true right after construction.
        this.mDirtyFlags = -1L;
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
