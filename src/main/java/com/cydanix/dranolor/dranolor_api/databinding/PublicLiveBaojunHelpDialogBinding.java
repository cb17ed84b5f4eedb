/*
 * Declares the typed view fields of a data-binding layout for a help dialog. Being abstract, it
 * supplies only the fields and the inflate entry points, so the instance that inflateInternal
 * returns is a concrete subclass. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with ResourceIds2.layoutHelpDialog, and the shorter one fills in the default binding component.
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

public abstract class PublicLiveBaojunHelpDialogBinding extends ViewDataBinding
{
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView textHeader;

    @NonNull
    public final TextView textBody;

    @NonNull
    public final TextView textFooter;

    public PublicLiveBaojunHelpDialogBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout layoutRoot,
            ImageView ivBack,
            TextView textHeader,
            TextView textBody,
            TextView textFooter)
    {
        // Passes the binding component, root and local field count up to ViewDataBinding before
        // storing the view fields, which are not checked for null here.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.ivBack = ivBack;
        this.textHeader = textHeader;
        this.textBody = textBody;
        this.textFooter = textFooter;
    }

    @NonNull
    public static PublicLiveBaojunHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Delegates with DataBindingUtil.getDefaultComponent(), so callers need no component of
        // their own.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PublicLiveBaojunHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component)
    {
        // Unlike the bottom-dialog binding, attaching to parent is handed to inflateInternal along
        // with attachToParent, and the result is typed through that call's generic return.
        return ViewDataBinding.inflateInternal(inflater,
                ResourceIds2.layoutHelpDialog,
                parent,
                attachToParent,
                component);
    }
}
