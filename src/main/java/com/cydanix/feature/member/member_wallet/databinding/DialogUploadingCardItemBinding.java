/*
 * Declares the data-binding base for a card item layout with three text views, which the generated
 * subclass fills in as final fields. Both static inflate methods go through
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding created for
 * it.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources5.LayoutResourceIds;

public abstract class DialogUploadingCardItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    public DialogUploadingCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static DialogUploadingCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, which is null
        // when none was set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUploadingCardItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                      boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for this layout extends this class, as
        // DialogUploadingCardItemBindingImpl does.
        return (DialogUploadingCardItemBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutResourceIds.dialogUploadingCardItem, root, attachToRoot, component);
    }
}
