/*
 * Declares a typed holder for the views of the standard gift item layout. It has eighteen final,
 * non-null view fields. A subclass fills them once through the constructor, and callers then read
 * them directly instead of looking views up by id. Because the class extends the data binding base
 * class, the concrete subclass supplies the rebind tracking. This type fixes which views exist and
 * what widget types they have.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.gift.common.widget.GiftRepeatClickView;
import com.daltavia.core.uikit.view.effect.EffectView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public abstract class GiftItemViewBinding extends ViewDataBinding {

	@NonNull
	public final EffectView effectView;

	@NonNull
	public final GiftRepeatClickView repeatClickView;

	@NonNull
	public final LinearLayout tagLayout;

	/**
	 * Root element of the item layout. The subclass passes slot 0 of its mapped view array here.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final StateTextView stateText;

	@NonNull
	public final ImageView bgImage;

	@NonNull
	public final ImageView giftImage;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final StateConstraintLayout contentLayout;

	@NonNull
	public final TextView countText;

	@NonNull
	public final TextView descText;

	@NonNull
	public final TextView levelText;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView subText;

	@NonNull
	public final TextView tipText;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView timeText;

	@NonNull
	public final TextView valueText;

	/**
	 * The parameter order differs from the field declaration order, so a subclass must pass views
	 * in exactly this order. Several neighbouring parameters share a type, such as TextView or
	 * ImageView, so a swap would still compile but bind the wrong view. _localFieldCount goes to
	 * the base class as the number of observed fields.
	 */
	public GiftItemViewBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView titleText, TextView nameText,
			ImageView giftImage, ImageView bgImage, TextView countText,
			LinearLayout tagLayout, EffectView effectView, ImageView iconImage,
			TextView descText, TextView valueText, ConstraintLayout rootLayout,
			StateTextView stateText, TextView timeText,
			GiftRepeatClickView repeatClickView, TextView levelText,
			TextView tipText, TextView subText,
			StateConstraintLayout contentLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.nameText = nameText;
		this.giftImage = giftImage;
		this.bgImage = bgImage;
		this.countText = countText;
		this.tagLayout = tagLayout;
		this.effectView = effectView;
		this.iconImage = iconImage;
		this.descText = descText;
		this.valueText = valueText;
		this.rootLayout = rootLayout;
		this.stateText = stateText;
		this.timeText = timeText;
		this.repeatClickView = repeatClickView;
		this.levelText = levelText;
		this.tipText = tipText;
		this.subText = subText;
		this.contentLayout = contentLayout;
	}

}
