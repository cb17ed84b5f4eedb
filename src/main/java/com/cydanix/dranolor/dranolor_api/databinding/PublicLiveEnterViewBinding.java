/*
 * Binds the public_live_enter_view layout and exposes a transparent gift video view, three icons,
 * an info row, and title and subtitle text views. inflate builds the layout without attaching it,
 * optionally adds it to the container, and passes it to bind. bind looks up the seven children in
 * a fixed order and throws at the first one it cannot find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

public final class PublicLiveEnterViewBinding implements ViewBinding {
    /**
     * This is the same object as root, because bind passes the root ConstraintLayout for both
     * fields, so a change made through either field affects the one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final GiftTransparentVideoViewV2 giftVideo;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout root;

    /**
     * The first two parameters fill root and contentLayout. The remaining seven follow the order
     * of the lookups in bind.
     */
    public PublicLiveEnterViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull GiftTransparentVideoViewV2 giftTransparentVideoViewV2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.giftVideo = giftTransparentVideoViewV2;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.infoLayout = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveEnterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // A true attachToParent requires a non-null container, since addView is called on it after
        // inflation. Inflating with attach set to false keeps the returned view as the layout
        // root.
        View root = inflater.inflate(ResourceIds2.public_live_enter_view, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveEnterViewBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of another type fails here with a
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // ViewBindings.findChildViewById searches only beneath rootView, so a matching id on the
        // root itself is not found. id2 is reassigned before each lookup, so the message below
        // reports the first id that came back null. For example, if gift_video_view and
        // iv_first_icon resolve but iv_second_icon does not, the exception names iv_second_icon.
        int id2 = DranoLorApiConstants.gift_video_view;
        GiftTransparentVideoViewV2 giftTransparentVideoViewV2 = (GiftTransparentVideoViewV2) ViewBindings.findChildViewById(rootView, id2);
        if (giftTransparentVideoViewV2 != null) {
            id2 = DranoLorApiConstants.iv_first_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id2);
            if (imageView != null) {
                id2 = DranoLorApiConstants.iv_second_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id2);
                if (imageView2 != null) {
                    id2 = DranoLorApiConstants.iv_third_icon;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id2);
                    if (imageView3 != null) {
                        id2 = DranoLorApiConstants.ll_info;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id2);
                        if (linearLayout != null) {
                            id2 = DranoLorApiConstants.tv_enter_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id2);
                            if (textView != null) {
                                id2 = DranoLorApiConstants.tv_enter_subtitle;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                if (textView2 != null) {
                                    return new PublicLiveEnterViewBinding(constraintLayout, constraintLayout, giftTransparentVideoViewV2, imageView, imageView2, imageView3, linearLayout, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns id2 into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }
}
