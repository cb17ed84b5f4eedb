/*
 * Declares the hand-hold dialog's data-binding holder: public fields for image views, five row
 * LinearLayouts, a frame container, a footer RelativeLayout and text views. The abstract class
 * only stores the references passed to its constructor. The generated Impl finds the views,
 * supplies them and then sets targetNameText itself. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding registered
 * for it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public abstract class DialogLayoutHandHoldBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomLeftImage;
    @NonNull
    public final ImageView bottomRightImage;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout fifthRow;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final ImageView helpImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    /** The target member's nickname (set by the Impl from tv_hand_target_name). */
    @NonNull
    public TextView targetNameText;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final ImageView topImage;
    /**
     * i2 is forwarded as ViewDataBinding's count of locally observed fields, and the Impl passes
     * 0. The image arguments map in order to top, left, center, right, bottom-left, bottom-right,
     * close and help. The text arguments map to title, subtitle, description, price, count, time,
     * status, action and confirm.
     */
    public DialogLayoutHandHoldBinding(Object bindingComponent, View rootView, int i2, FrameLayout frameContainer, ImageView imageView, ImageView leftImage, ImageView centerImage, ImageView rightImage, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow, RelativeLayout relativeLayout, TextView titleText, TextView subtitleText, TextView descriptionText, TextView priceText, TextView countText, TextView timeText, TextView statusText, TextView actionText, TextView confirmText) {
        super(bindingComponent, rootView, i2);
        this.frameContainer = frameContainer;
        this.topImage = imageView;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.bottomLeftImage = imageView5;
        this.bottomRightImage = imageView6;
        this.closeImage = imageView7;
        this.helpImage = imageView8;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.footerLayout = relativeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static DialogLayoutHandHoldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2) {
        // Uses the app-wide default component from DataBindingUtil; when z2 is true the inflated
        // root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLayoutHandHoldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2, @Nullable Object obj) {
        // The cast works only because the data-binding registry maps this layout to a subclass of
        // this type; obj is the DataBindingComponent handed to that binding.
        return (DialogLayoutHandHoldBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds2.dialog_layout_hand_hold, viewGroup, z2, obj);
    }
}
