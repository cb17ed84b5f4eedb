package com.cydanix.member.info.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Fields are filled by the generated Impl from the bindings array. It supplies the views by
 * constructor argument in this order: icon, list, title.
 */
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
}
