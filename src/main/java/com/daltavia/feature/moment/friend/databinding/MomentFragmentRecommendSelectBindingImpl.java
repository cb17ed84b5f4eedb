/*
 * Builds the data binding for a layout whose root ConstraintLayout contains one included layout,
 * and passes binding work on to that child. Slot 0 of the mapped array is the root and slot 1 is
 * the included binding. The child is registered as observed field 0, so its changes arrive through
 * onFieldChange and set a dirty bit here.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daltavia.feature.moment.friend.R;

import generated.binding.moment.friend.resources.BR;

public class MomentFragmentRecommendSelectBindingImpl extends MomentFragmentRecommendSelectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public MomentFragmentRecommendSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots, the root and the included binding. viewIdMap is null, so slots come
        // only from tags and from the include table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    public MomentFragmentRecommendSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (MomentFragmentRecommendBeFriendBinding) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the child as local field 0, which is how its invalidations reach
        // onFieldChange.
        setContainedBinding(this.beFriendBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBeFriend((MomentFragmentRecommendBeFriendBinding) value, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.beFriendBinding.setLifecycleOwner(owner);
    }

    public final boolean onChangeBeFriend(MomentFragmentRecommendBeFriendBinding viewModel, int i) {
        // Only a whole-binding change of the child marks this binding dirty. A change to a single
        // child field returns false here.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit value 1 records a child change; bit value 2 is set by invalidateAll.
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.beFriendBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Even with no flags of its own set, pending work in the child counts as pending here.
        if (this.beFriendBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 2, including the -1 set in the constructor, before
            // it invalidates the child and schedules a rebind.
            this.dirtyFlags = 2;
        }
        this.beFriendBinding.invalidateAll();
        requestRebind();
    }

    static {
        IncludedLayouts includedLayouts2 = new IncludedLayouts(2);
        includedLayouts = includedLayouts2;
        // Declares that the root at slot 0 includes moment_fragment_recommend_be_friend, with its
        // binding placed in slot 1.
        includedLayouts2.setIncludes(0, new String[]{"moment_fragment_recommend_be_friend"}, new int[]{1}, new int[]{R.layout.moment_fragment_recommend_be_friend});
        viewIdMap = null;
    }
}
