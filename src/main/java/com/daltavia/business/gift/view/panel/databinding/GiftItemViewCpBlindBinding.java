/*
 * Declares a typed holder for the views of the CpBlind gift item layout. It exposes nine final,
 * non-null views that a subclass supplies once through the constructor. There is no root-layout
 * field here; the subclass declares its own.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.gift.common.widget.GiftRepeatClickView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public abstract class GiftItemViewCpBlindBinding extends ViewDataBinding {

	@NonNull
	public final ImageView bgImage;

	@NonNull
	public final ImageView giftImage;

	/**
	 * Typed as FrameLayout, unlike the EffectView field of the same name in GiftItemViewBinding.
	 * Code shared across item variants therefore cannot use the two fields interchangeably.
	 */
	@NonNull
	public final FrameLayout effectView;

	@NonNull
	public final GiftRepeatClickView repeatClickView;

	@NonNull
	public final LinearLayout tagLayout;

	@NonNull
	public final StateConstraintLayout contentLayout;

	@NonNull
	public final TextView descText;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView titleText;

	/**
	 * A subclass must pass views in this order, which differs from the field order. Swapping
	 * same-typed TextView or ImageView arguments still compiles but binds the wrong views.
	 */
	public GiftItemViewCpBlindBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView titleText, TextView nameText,
			ImageView giftImage, LinearLayout tagLayout,
			GiftRepeatClickView repeatClickView, ImageView bgImage,
			FrameLayout effectView, StateConstraintLayout contentLayout,
			TextView descText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.nameText = nameText;
		this.giftImage = giftImage;
		this.tagLayout = tagLayout;
		this.repeatClickView = repeatClickView;
		this.bgImage = bgImage;
		this.effectView = effectView;
		this.contentLayout = contentLayout;
		this.descText = descText;
	}

}
