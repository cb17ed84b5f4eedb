/*
 * Declares the data-binding class for the layout ResourceIds2.dialogHandHoldReceive. It holds one
 * final reference per view with an id, and leaves variable handling and binding execution to a
 * concrete subclass, which resolves the views and passes them to the constructor. Both inflate
 * methods end in ViewDataBinding.inflateInternal, which inflates the layout, attaches it when
 * attachToRoot is set and returns the binding for it. Alias fields give screen-facing names to
 * nine of the views, and each alias is the same object as its positional field.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public abstract class DialogHandHoldReceiveBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Guideline firstGuideline;
    @NonNull
    public final Guideline secondGuideline;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final ImageView fourthImageView;
    @NonNull
    public final ImageView fifthImageView;
    @NonNull
    public final ImageView sixthImageView;
    /**
     * An inner ConstraintLayout with its own id. The layout root is not among these fields; the
     * subclass holds it.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final StateLinearLayout stateLinearLayout;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    @NonNull
    public final ImageView seventhImageView;
    @NonNull
    public final TextView sixthTextView;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ImageView cancelIcon;
    public final ImageView giftIcon;
    public final ImageView coinIcon;
    public final TextView countText;
    public final TextView tipText;
    public final TextView priceText;
    public final TextView timeText;
    public final TextView nameText;
    /**
     * The guidelines, the frame, the inner and linear layouts, the fourth to seventh image views
     * and sixthTextView have no alias and are read only through their positional names.
     */
    public final StateLinearLayout bottomContainer;

    /**
     * _localFieldCount is the number of observable fields the binding tracks and goes straight to
     * ViewDataBinding. The argument order must match the order in which the subclass picks views
     * out of its bindings array, or views would land in the wrong fields or fail their casts.
     */
    public DialogHandHoldReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, Guideline firstGuideline, Guideline secondGuideline, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView, ImageView fifthImageView, ImageView sixthImageView, ConstraintLayout constraintLayout, StateLinearLayout stateLinearLayout, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, ImageView seventhImageView, TextView sixthTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.sixthImageView = sixthImageView;
        this.constraintLayout = constraintLayout;
        this.stateLinearLayout = stateLinearLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.seventhImageView = seventhImageView;
        this.sixthTextView = sixthTextView;
        // The aliases reuse the parameters. cancelIcon, giftIcon and coinIcon are the first three
        // image views, the five text aliases follow firstTextView to fifthTextView in order, and
        // bottomContainer is the StateLinearLayout.
        this.cancelIcon = firstImageView;
        this.giftIcon = secondImageView;
        this.coinIcon = thirdImageView;
        this.countText = firstTextView;
        this.tipText = secondTextView;
        this.priceText = thirdTextView;
        this.timeText = fourthTextView;
        this.nameText = fifthTextView;
        this.bottomContainer = stateLinearLayout;
    }

    @NonNull
    public static DialogHandHoldReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogHandHoldReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes data binding produces a DialogHandHoldReceiveBinding for this layout
        // id. Attaching to root, when requested, happens inside inflateInternal.
        return (DialogHandHoldReceiveBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds2.dialogHandHoldReceive, root, attachToRoot, component);
    }
}
