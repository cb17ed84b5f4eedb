/*
 * Binds the greeting-setting screen: a RelativeLayout root holding a MoreCommonSwitchItem and a
 * MemberTitleBar. inflate creates LayoutIds.fragmentGreetSetting without attaching it, adds it to
 * parent only when asked, and hands the root to bind. bind resolves both children before it builds
 * the binding.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonSwitchItem;

import support.LayoutIds;
import support.ViewIds;

public final class FragmentGreetSettingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MoreCommonSwitchItem switchItem;

    @NonNull
    public final MemberTitleBar titleBar;

    public FragmentGreetSettingBinding(@NonNull RelativeLayout root,
        @NonNull MoreCommonSwitchItem switchItem, @NonNull MemberTitleBar titleBar) {
        this.root = root;
        this.switchItem = switchItem;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentGreetSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned View is the layout root rather than parent.
        // A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(LayoutIds.fragmentGreetSetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGreetSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // switchItem is resolved under ViewIds.getListener.
            id = ViewIds.getListener;
            MoreCommonSwitchItem switchItem = ViewBindings.findChildViewById(rootView, id);
            if (switchItem == null) {
                break missingId;
            }

            id = ViewIds.titleBar;
            MemberTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a RelativeLayout.
            return new FragmentGreetSettingBinding((RelativeLayout) rootView, switchItem, titleBar);
        }
        // Only reached by a break. getResourceName turns the failing id into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
