/*
 * Concrete binding for the Ruck gift item layout. Eight ids fill slots 1 to 8 of a nine-slot array
 * built by mapBindings. The constructor casts each slot into the parent's fields and keeps the
 * RelativeLayout root here. No variables are bound, so the dirty bit set by invalidateAll and
 * cleared by executeBindings is the whole rebind state.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.daltavia.business.gift.common.widget.GiftRepeatClickView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import fenraria.ViewIds;
public class GiftItemViewRuckBindingImpl extends GiftItemViewRuckBinding {

	public long dirtyFlags = -1;

	@Nullable
	public static final IncludedLayouts INCLUDED_LAYOUTS = null;

	/**
	 * Unlike the other item layouts, this one maps ruck-prefixed ids for name, title and count
	 * rather than primaryText and secondaryText. Slot 0 is the root, so the array length is 9.
	 */
	@Nullable
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(ViewIds.contentLayout, 1);
		VIEW_IDS.put(ViewIds.tagLayout, 2);
		VIEW_IDS.put(ViewIds.giftImage, 3);
		VIEW_IDS.put(ViewIds.ruckNameText, 4);
		VIEW_IDS.put(ViewIds.ruckTitleText, 5);
		VIEW_IDS.put(ViewIds.descText, 6);
		VIEW_IDS.put(ViewIds.ruckCountText, 7);
		VIEW_IDS.put(ViewIds.repeatClickView, 8);
	}

	public GiftItemViewRuckBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
				INCLUDED_LAYOUTS, VIEW_IDS));
	}

	public GiftItemViewRuckBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// titleText comes from slot 5 (ruckTitleText), nameText from slot 4 (ruckNameText),
		// countText from slot 7 (ruckCountText), and descText from slot 6. These indices must stay
		// in step with VIEW_IDS.
		super(bindingComponent, root, 0, (TextView) bindings[5],
				(TextView) bindings[4], (ImageView) bindings[3],
				(LinearLayout) bindings[2], (GiftRepeatClickView) bindings[8],
				(TextView) bindings[7], (StateConstraintLayout) bindings[1],
				(TextView) bindings[6]);
		// The root element must be a RelativeLayout. The field is final and declared here, so it
		// is assigned once, right after super.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// The layout declares no variables.
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	/**
	 * Stays true from construction until the first executeBindings clears the bit.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		return false;
	}

	@NonNull
	public final RelativeLayout rootLayout;
}
