/*
 * Abstract data-binding base for a layout holding a title bar, two switch items, a RecyclerView,
 * two text views, a ConstraintLayout and a LinearLayout. Its constructor only stores the views a
 * subclass resolves. The static inflate methods hand the layout id to
 * ViewDataBinding.inflateInternal, which inflates it and creates the generated subclass, then cast
 * the result back to this type.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonSwitchItem;

import app.liveroom.ids.LayoutIds;

public abstract  class FragmentConvetrsationAiReplyBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MoreCommonSwitchItem switchItem1;

    @NonNull
    public final MoreCommonSwitchItem switchItem2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final MemberTitleBar titleBar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The eight
     * views are stored without checks, so the subclass decides which resolved view fills which
     * field.
     */
    public FragmentConvetrsationAiReplyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout,
            MoreCommonSwitchItem switchItem1, MoreCommonSwitchItem switchItem2,
            RecyclerView recyclerView, LinearLayout layoutContainer,
            MemberTitleBar titleBar, TextView textView1,
            TextView textView2) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.rootLayout = rootLayout;
        this.switchItem1 = switchItem1;
        this.switchItem2 = switchItem2;
        this.recyclerView = recyclerView;
        this.layoutContainer = layoutContainer;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public static FragmentConvetrsationAiReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil holds as the default component, which is null unless the
        // app set one with setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConvetrsationAiReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding class registered for this layout id is a subclass of
        // this type; a mismatch fails here with ClassCastException.
        return (FragmentConvetrsationAiReplyBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentConvetrsationAiReply, root, attachToRoot, component);
    }

}
