/*
 * Abstract data-binding base for the add-tags layout, exposing its tag list, tab strip, confirm
 * text, title bar and pager as public fields. Callers use the three-argument inflate, which passes
 * the default binding component to the four-argument form; that form asks the data-binding runtime
 * to inflate the layout and create the binding.
 */
package com.cydanix.member.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.edit.R;

public abstract class FragmentAddTagsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView editInterestTagList;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView textConfirm;
    @NonNull
    public final MemberTitleBar titleBar;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Receives eight views, but the container and the two descriptive texts are not stored, so
     * only five become fields.
     */
    public FragmentAddTagsBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout editContainer, RecyclerView editInterestTagList, TabLayout tabLayout, TextView textConfirm, MemberTitleBar titleBar, TextView tvDesc, TextView tvTitle, ViewPager viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.editInterestTagList = editInterestTagList;
        this.tabLayout = tabLayout;
        this.textConfirm = textConfirm;
        this.titleBar = titleBar;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentAddTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only if the binding the runtime builds for fragment_add_tags extends this
        // class; otherwise it throws ClassCastException.
        return (FragmentAddTagsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_tags, parent, attachToParent, bindingComponent);
    }
}
