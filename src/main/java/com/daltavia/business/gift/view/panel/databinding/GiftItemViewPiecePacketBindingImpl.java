/*
 * Concrete binding for the PiecePacket gift item layout. VIEW_IDS assigns slots, and mapBindings
 * fills a ten-slot array from the inflated tree. The constructor casts each slot into the parent's
 * typed fields and keeps the ConstraintLayout root itself. With no layout variables, rebind state
 * is one dirty bit. invalidateAll sets it and requests a rebind, and executeBindings clears it.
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

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import fenraria.ViewIds;
public class GiftItemViewPiecePacketBindingImpl extends GiftItemViewPiecePacketBinding {

	public long dirtyFlags = -1;

	@Nullable
	public static final IncludedLayouts INCLUDED_LAYOUTS = null;

	@Nullable
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		// Nine ids take slots 1 to 9 above the root in slot 0, which matches the length of 10
		// passed to mapBindings.
		VIEW_IDS.put(ViewIds.contentLayout, 1);
		VIEW_IDS.put(ViewIds.tagLayout, 2);
		VIEW_IDS.put(ViewIds.giftImage, 3);
		VIEW_IDS.put(ViewIds.descText, 4);
		VIEW_IDS.put(ViewIds.packetIconImage, 5);
		VIEW_IDS.put(ViewIds.packetBgImage, 6);
		VIEW_IDS.put(ViewIds.primaryText, 7);
		VIEW_IDS.put(ViewIds.secondaryText, 8);
		VIEW_IDS.put(ViewIds.packetTitleText, 9);
	}

	public GiftItemViewPiecePacketBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
				INCLUDED_LAYOUTS, VIEW_IDS));
	}

	public GiftItemViewPiecePacketBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// titleText is slot 9 (packetTitleText), nameText is slot 7 (primaryText), and valueText
		// is slot 8 (secondaryText). bgImage is slot 6 and iconImage is slot 5. Each index must
		// track VIEW_IDS.
		super(bindingComponent, root, 0, (TextView) bindings[9],
				(TextView) bindings[7], (TextView) bindings[8],
				(ImageView) bindings[3], (LinearLayout) bindings[2],
				(ImageView) bindings[6], (ImageView) bindings[5],
				(StateConstraintLayout) bindings[1], (TextView) bindings[4]);
		// Assigned after super because the field belongs to this class. The cast requires a
		// ConstraintLayout root element.
		this.rootLayout = (ConstraintLayout) bindings[0];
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

	/**
	 * Marks the bit dirty under the lock, then requests a rebind outside the synchronized block.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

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
	public final ConstraintLayout rootLayout;
}
