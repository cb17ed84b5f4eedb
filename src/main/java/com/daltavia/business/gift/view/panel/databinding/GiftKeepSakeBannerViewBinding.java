/*
 * View binding, not data binding, for the giftKeepSakeBannerView layout. It inflates the layout,
 * looks up four views by id under the root, and holds them together with the ConstraintLayout
 * root. Both inflate and a direct call end in bind, so bind is the single place where lookups
 * happen. bind fails with a NullPointerException that names the first missing view's resource. A
 * layout edit that drops an id therefore fails at bind time rather than leaving a null field.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftKeepSakeBannerViewBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView actionText;

	public GiftKeepSakeBannerViewBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageView imageView, @NonNull TextView titleText,
			@NonNull TextView subtitleText, @NonNull TextView actionText) {
		this.rootView = rootView;
		this.imageView = imageView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.actionText = actionText;
	}

	@NonNull
	public static GiftKeepSakeBannerViewBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates with attachToParent false, so the parent still supplies layout params, and then
		// adds the view itself. Passing true with a null parent fails at addView.
		View root = inflater.inflate(GiftLayoutRes.giftKeepSakeBannerView, parent,
				false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GiftKeepSakeBannerViewBinding bind(@NonNull View rootView) {
		int id;
		// Labeled block: each step stores its id before searching, so a break leaves id set to the
		// missing view. For example, if bannerTitleText is absent, id holds that id and the
		// message names it. Lookups run in order and stop at the first miss.
		missingId: {
		id = ViewIds.bannerImage;
		ImageView imageView = ViewBindings.findChildViewById(rootView, id);
		if (imageView == null) {
			break missingId;
		}

		id = ViewIds.bannerTitleText;
		TextView titleText = ViewBindings.findChildViewById(rootView, id);
		if (titleText == null) {
			break missingId;
		}

		id = ViewIds.bannerSubtitleText;
		TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
		if (subtitleText == null) {
			break missingId;
		}

		id = ViewIds.bannerActionText;
		TextView actionText = ViewBindings.findChildViewById(rootView, id);
		if (actionText == null) {
			break missingId;
		}

		// The cast requires the layout's root to be a ConstraintLayout; any other root type throws
		// ClassCastException.
		return new GiftKeepSakeBannerViewBinding((ConstraintLayout) rootView, imageView,
				titleText, subtitleText, actionText);
		}
		// Reached only through a break, and converts the id left in id into its resource name for
		// the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

    /**
     * Returns the root held since construction, satisfying the ViewBinding contract.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
