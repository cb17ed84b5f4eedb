/*
 * Declares a typed holder for the views of the PiecePacket gift item layout. It has nine final,
 * non-null views passed once through the constructor. It has no root-layout field; the subclass
 * adds one.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public abstract class GiftItemViewPiecePacketBinding extends ViewDataBinding {

	@NonNull
	public final ImageView bgImage;

	@NonNull
	public final ImageView giftImage;

	@NonNull
	public final ImageView iconImage;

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

	@NonNull
	public final TextView valueText;

	/**
	 * The constructor order (titleText, nameText, valueText, and so on) differs from the field
	 * order, and the subclass relies on this exact order. The three leading TextViews would still
	 * compile if swapped, but they would bind the wrong views.
	 */
	public GiftItemViewPiecePacketBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView titleText, TextView nameText,
			TextView valueText, ImageView giftImage, LinearLayout tagLayout,
			ImageView bgImage, ImageView iconImage,
			StateConstraintLayout contentLayout, TextView descText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.nameText = nameText;
		this.valueText = valueText;
		this.giftImage = giftImage;
		this.tagLayout = tagLayout;
		this.bgImage = bgImage;
		this.iconImage = iconImage;
		this.contentLayout = contentLayout;
		this.descText = descText;
	}

}
