/*
 * Declares an abstract data-binding holder that exposes four views of one layout as non-null final
 * fields: a container LinearLayout, a UiKitLoadingView, a RecyclerView and a UiKitRefreshLayout.
 * inflate calls inflateWithComponent with the default component. That method has
 * ViewDataBinding.inflateInternal inflate the ResIdsBatch1.fragmentFacilitateRelation layout and
 * casts the result to this type. A subclass supplies the views through the constructor.
 */
package com.cydanix.member.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import app.bigpicture.ResIdsBatch1;

public abstract class FragmentFacilitateRelationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    /**
     * The int i goes to ViewDataBinding as its count of observed local fields; the subclass in
     * this package passes 0.
     */
    public FragmentFacilitateRelationBinding(Object obj, View view, int i, LinearLayout linearLayout, UiKitLoadingView uiKitLoadingView, RecyclerView recyclerView, UiKitRefreshLayout uiKitRefreshLayout) {
        super(obj, view, i);
        this.containerLayout = linearLayout;
        this.loadingView = uiKitLoadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = uiKitRefreshLayout;
    }

    @NonNull
    public static FragmentFacilitateRelationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFacilitateRelationBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z decides whether the inflated root is attached to viewGroup; the cast only holds if the
        // layout's binding class is this type or a subclass of it.
        return (FragmentFacilitateRelationBinding) ViewDataBinding.inflateInternal(layoutInflater, ResIdsBatch1.fragmentFacilitateRelation, viewGroup, z, obj);
    }
}
