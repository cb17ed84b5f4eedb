/*
 * Declares the data-binding class for ResourceIds2.dialogHandHoldReject. It holds final references
 * to five image views, an inner ConstraintLayout and four text views, which a concrete subclass
 * resolves and passes in. Both inflate methods end in ViewDataBinding.inflateInternal with this
 * layout id. Five alias fields name some of these views for the screen and point at the same
 * objects.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public abstract class DialogHandHoldRejectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final ImageView fourthImageView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView fifthImageView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ImageView closeIcon;
    public final ImageView ivReceiverAvatar;
    public final TextView tvInitiatorNickname;
    public final TextView tvReceiverNickname;
    /**
     * btnConfirm is typed TextView because it is fourthTextView. thirdTextView, the third to fifth
     * image views and constraintLayout have no alias.
     */
    public final TextView btnConfirm;

    /**
     * The aliases are set from the parameters. closeIcon and ivReceiverAvatar are the first two
     * image views, and tvInitiatorNickname and tvReceiverNickname are the first two text views.
     */
    public DialogHandHoldRejectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView, ConstraintLayout constraintLayout, ImageView fifthImageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.constraintLayout = constraintLayout;
        this.fifthImageView = fifthImageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.closeIcon = firstImageView;
        this.ivReceiverAvatar = secondImageView;
        this.tvInitiatorNickname = firstTextView;
        this.tvReceiverNickname = secondTextView;
        this.btnConfirm = fourthTextView;
    }

    @NonNull
    public static DialogHandHoldRejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogHandHoldRejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes data binding returns a DialogHandHoldRejectBinding for this layout id.
        // Attaching to root happens inside inflateInternal when attachToRoot is true.
        return (DialogHandHoldRejectBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds2.dialogHandHoldReject, root, attachToRoot, component);
    }
}
