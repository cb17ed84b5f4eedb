/*
 * Declares a typed holder for the views of the Ruck gift item layout. It has eight final, non-null
 * views set once by the constructor. Unlike the CpBlind and PiecePacket holders, it has a
 * countText but no image background field.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.gift.common.widget.GiftRepeatClickView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public abstract class GiftItemViewRuckBinding extends ViewDataBinding {

	@NonNull
	public final ImageView giftImage;

	@NonNull
	public final GiftRepeatClickView repeatClickView;

	@NonNull
	public final LinearLayout tagLayout;

	@NonNull
	public final StateConstraintLayout contentLayout;

	@NonNull
	public final TextView countText;

	@NonNull
	public final TextView descText;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView titleText;

	/**
	 * Positional order that the subclass must match exactly. Swapping same-typed TextView
	 * arguments, such as countText and descText, would compile but bind the wrong views.
	 */
	public GiftItemViewRuckBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView titleText, TextView nameText,
			ImageView giftImage, LinearLayout tagLayout,
			GiftRepeatClickView repeatClickView, TextView countText,
			StateConstraintLayout contentLayout, TextView descText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.nameText = nameText;
		this.giftImage = giftImage;
		this.tagLayout = tagLayout;
		this.repeatClickView = repeatClickView;
		this.countText = countText;
		this.contentLayout = contentLayout;
		this.descText = descText;
	}

}
