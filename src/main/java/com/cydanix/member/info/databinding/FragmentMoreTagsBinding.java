/*
 * Declares the typed view references for the more-tags layout (an icon, a tag list and a title)
 * and a factory that inflates that layout through data binding.
 */
package com.cydanix.member.info.databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import member.route.LayoutIds;

public abstract class FragmentMoreTagsBinding extends androidx.databinding.ViewDataBinding {
    public FragmentMoreTagsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView tagIconView
        , androidx.recyclerview.widget.RecyclerView tagListView
        , android.widget.TextView tagTitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagIconView = tagIconView;
        this.tagListView = tagListView;
        this.tagTitleView = tagTitleView;
    }
    @NonNull
    public final android.widget.ImageView tagIconView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tagListView;
    @NonNull
    public final android.widget.TextView tagTitleView;

    /**
     * inflateInternal inflates LayoutIds.fragmentMoreTags with the default binding component, and
     * attachToRoot follows LayoutInflater's meaning. The cast holds only if the binding created
     * for that layout is of this type.
     */
    @NonNull
    public static FragmentMoreTagsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMoreTagsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            LayoutIds.fragmentMoreTags, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
