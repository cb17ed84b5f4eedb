/*
 * Binds the bill details page: a title bar, a tab layout and a ViewPager, found by id under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind throws a
 * NullPointerException naming the first of the three ids it cannot find. The binding only exposes
 * the views and does not connect the tabs to the pager.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

/**
 * 账单详情页 ViewBinding。
 *
 * <p>所有控件通过根布局中的 id 读取。</p>
 */
public final class MemberWalletFragmentBillDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UiKitTabLayout tabLayout;

    @NonNull
    public final UiKitTitleBar titleBar;

    /**
     * Read from the viewPager id.
     */
    @NonNull
    public final ViewPager pager;

    public MemberWalletFragmentBillDetailsBinding(@NonNull ConstraintLayout root, @NonNull UiKitTabLayout tabLayout, @NonNull UiKitTitleBar titleBar, @NonNull ViewPager pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and adds the root itself only when attachToParent is true; that path
     * requires a non-null parent.
     */
    @NonNull
    public static MemberWalletFragmentBillDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentBillDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberWalletFragmentBillDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is tab layout, title bar, then pager; if the tab layout is missing, the
        // other two are never checked.
        missingId: {
            id = ResourceIds.tabLayout;
            UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ResourceIds.titleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.viewPager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout at the top of the layout.
            return new MemberWalletFragmentBillDetailsBinding((ConstraintLayout) rootView, tabLayout, titleBar, pager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
