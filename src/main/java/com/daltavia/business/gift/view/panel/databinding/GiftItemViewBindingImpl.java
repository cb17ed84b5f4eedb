/*
 * Concrete binding for the standard gift item layout. It maps view ids to slots in an array and
 * lets the data binding base class walk the inflated tree to fill that array. It then hands each
 * slot to the parent constructor as a typed view. The layout binds no variables or observable
 * fields, so the rebind cycle tracks one dirty bit. The constructor's invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. Every read and
 * write of the flag is synchronized on the instance.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.daltavia.business.gift.common.widget.GiftRepeatClickView;
import com.daltavia.core.uikit.view.effect.EffectView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.ViewIds;
public class GiftItemViewBindingImpl extends GiftItemViewBinding {

	/**
	 * Starts as -1, with all 64 bits set. The constructor's invalidateAll overwrites it with 1
	 * before the constructor returns.
	 */
	public long dirtyFlags = -1;

	@Nullable
	public static final IncludedLayouts INCLUDED_LAYOUTS = null;

	@Nullable
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(ViewIds.contentLayout, 1);
		VIEW_IDS.put(ViewIds.itemIconImage, 2);
		VIEW_IDS.put(ViewIds.itemCountText, 3);
		VIEW_IDS.put(ViewIds.itemTagLayout, 4);
		VIEW_IDS.put(ViewIds.itemGiftImage, 5);
		VIEW_IDS.put(ViewIds.itemBgImage, 6);
		VIEW_IDS.put(ViewIds.itemEffectView, 7);
		VIEW_IDS.put(ViewIds.itemTitleText, 8);
		VIEW_IDS.put(ViewIds.itemValueText, 9);
		VIEW_IDS.put(ViewIds.itemLevelText, 10);
		VIEW_IDS.put(ViewIds.itemTipText, 11);
		VIEW_IDS.put(ViewIds.itemSubText, 12);
		VIEW_IDS.put(ViewIds.itemStateText, 13);
		VIEW_IDS.put(ViewIds.primaryText, 14);
		VIEW_IDS.put(ViewIds.secondaryText, 15);
		VIEW_IDS.put(ViewIds.itemNameText, 16);
		VIEW_IDS.put(ViewIds.itemRepeatClickView, 17);
	}

	public GiftItemViewBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings returns an array of 18 slots, each holding the view whose id VIEW_IDS maps
		// to it. A null INCLUDED_LAYOUTS means no included layouts are resolved.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDED_LAYOUTS,
				VIEW_IDS));
	}

	public GiftItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Each cast depends on the slot numbers in VIEW_IDS. For example, titleText is slot 8
		// (itemTitleText) and nameText is slot 16 (itemNameText). descText and timeText receive
		// slots 14 and 15, which are the primaryText and secondaryText ids. If a VIEW_IDS entry
		// changes without this list changing, the wrong view is bound or a ClassCastException is
		// thrown.
		super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[16],
				(ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[3],
				(LinearLayout) bindings[4], (EffectView) bindings[7],
				(ImageView) bindings[2], (TextView) bindings[14],
				(TextView) bindings[9], (ConstraintLayout) bindings[0],
				(StateTextView) bindings[13], (TextView) bindings[15],
				(GiftRepeatClickView) bindings[17], (TextView) bindings[10],
				(TextView) bindings[11], (TextView) bindings[12],
				(StateConstraintLayout) bindings[1]);
		// Clears the tag the root carried during mapping. setRootTag then stores this binding on
		// the root view so it can be recovered from that view later.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		// There are no variables to apply, so clearing the flag is all it takes to mark the
		// pending rebind as done.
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
	 * Returns true from the constructor until the first executeBindings, and again after each
	 * invalidateAll until the next executeBindings.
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
}
