/*
 * Concrete binding for the avatar edit layout. The constructor walks the inflated tree into an
 * eight-slot array using sViewsWithIds, casts the slots and passes them to the base constructor,
 * then marks everything dirty. The layout declares no expressions, so executeBindings only clears
 * dirtyFlags, and dirtyFlags alone decides hasPendingBindings.
 */
package com.cydanix.member.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.edit.R;

public class FragmentAvatarEditBindingImpl extends FragmentAvatarEditBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Each id maps to its slot in the bindings array, and slot 0 is left for the root view, so
		// these indices run from 1 to 7.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.titleBar, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.avatarView, 3);
		sViewsWithIds.put(R.id.btn_take_guard, 4);
		sViewsWithIds.put(R.id.btn_update_avatar, 5);
		sViewsWithIds.put(R.id.gift_panel_container, 6);
		sViewsWithIds.put(R.id.loading, 7);
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
		return false;
	}

	// Non-zero while bindings are pending
	public long dirtyFlags = -1;

	public FragmentAvatarEditBindingImpl(@Nullable DataBindingComponent bindingProvider, @NonNull View root) {
		// The size 8 covers slot 0 plus the seven ids in the table, so adding an id with a higher
		// slot needs a larger size here.
		this(bindingProvider, root, mapBindings(bindingProvider, root, 8, sIncludes, sViewsWithIds));
	}

	public FragmentAvatarEditBindingImpl(DataBindingComponent bindingProvider, View root, Object[] bindings) {
		super(bindingProvider, root, 0
				, (com.daltavia.core.uikit.view.UiKitAvatarView) bindings[3]
				, (android.widget.RelativeLayout) bindings[0]
				, (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[4]
				, (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[5]
				, (android.widget.FrameLayout) bindings[6]
				, (android.widget.ImageView) bindings[2]
				, (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[7]
				, (android.widget.RelativeLayout) bindings[1]
				);
		// Clears the root's tag before setRootTag attaches this binding to the root view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// invalidateAll sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings stays
		// true until executeBindings resets the flags to 0.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
