/*
 * Concrete binding for the CpBlind gift item layout. mapBindings fills ten slots, each slot is
 * cast and passed to the parent, and the RelativeLayout root is kept in a field of this class. The
 * layout declares no variables, so the only state is one dirty bit. The constructor's
 * invalidateAll sets it, and executeBindings clears it.
 */
package com.daltavia.business.gift.view.panel.databinding;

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

import com.daltavia.business.gift.common.widget.GiftRepeatClickView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import fenraria.ViewIds;
public class GiftItemViewCpBlindBindingImpl extends GiftItemViewCpBlindBinding {

	/**
	 * The initial -1 is replaced by 1 when the constructor calls invalidateAll. After
	 * executeBindings it stays 0 until the next invalidateAll.
	 */
	public long dirtyFlags = -1;

	@Nullable
	public static final IncludedLayouts INCLUDED_LAYOUTS = null;

	@Nullable
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(ViewIds.contentLayout, 1);
		VIEW_IDS.put(ViewIds.tagLayout, 2);
		VIEW_IDS.put(ViewIds.giftImage, 3);
		VIEW_IDS.put(ViewIds.descText, 4);
		VIEW_IDS.put(ViewIds.blindEffectLayout, 5);
		VIEW_IDS.put(ViewIds.blindBgImage, 6);
		VIEW_IDS.put(ViewIds.primaryText, 7);
		VIEW_IDS.put(ViewIds.secondaryText, 8);
		VIEW_IDS.put(ViewIds.repeatClickView, 9);
	}

	public GiftItemViewCpBlindBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
				INCLUDED_LAYOUTS, VIEW_IDS));
	}

	public GiftItemViewCpBlindBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// descText comes from slot 4, effectView from slot 5 (blindEffectLayout), and bgImage from
		// slot 6 (blindBgImage). Any slot change in VIEW_IDS must be mirrored here, or a cast
		// fails or the wrong view is bound.
		super(bindingComponent, root, 0, (TextView) bindings[7],
				(TextView) bindings[8], (ImageView) bindings[3],
				(LinearLayout) bindings[2], (GiftRepeatClickView) bindings[9],
				(ImageView) bindings[6], (FrameLayout) bindings[5],
				(StateConstraintLayout) bindings[1], (TextView) bindings[4]);
		// rootLayout is declared in this class rather than the parent, so it can only be assigned
		// after super. As a final field, it must be set in every constructor path. The cast
		// requires the layout's root element to be a RelativeLayout.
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
	 * Reports true while the dirty bit set by invalidateAll is still uncleared by executeBindings.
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
