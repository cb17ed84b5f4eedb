/*
 * Declares typed references to the ten views of the dialog_quality_user_gift layout: five
 * ImageViews and five TextViews. Each reference is a final field that the constructor sets once.
 * Callers get an instance through inflate, which inflates the layout by its resource id and casts
 * the result. The concrete object is therefore whatever binding the data binding mappers build for
 * that layout id.
 */
package com.cydanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;

public abstract class DialogQualityUserGiftBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivClaim;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivItem;

    @NonNull
    public final TextView tvClaim;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvGiftDesc;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass supplies these view arguments, picking each one out of its mapped bindings
     * array. localFieldCount is passed to ViewDataBinding unchanged.
     */
    public DialogQualityUserGiftBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivBg, ImageView ivClaim, ImageView ivClose, ImageView ivHeader, ImageView ivItem, TextView tvClaim, TextView tvDuration, TextView tvGiftDesc, TextView tvItemName, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivBg = ivBg;
        this.ivClaim = ivClaim;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.ivItem = ivItem;
        this.tvClaim = tvClaim;
        this.tvDuration = tvDuration;
        this.tvGiftDesc = tvGiftDesc;
        this.tvItemName = tvItemName;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogQualityUserGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Fills in the app-wide default component from DataBindingUtil, so callers need not pass
        // one.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogQualityUserGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to viewGroup. The cast holds
        // only if the binding built for this layout id is of this type; any other type throws
        // ClassCastException.
        return (DialogQualityUserGiftBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_quality_user_gift, viewGroup, attachToParent, bindingComponent);
    }
}
