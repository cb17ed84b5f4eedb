/*
 * Binds the Alipay withdraw page layout to typed fields. inflate builds the view tree and passes
 * it to bind. bind resolves nine child views by id, casts the root to ConstraintLayout and hands
 * everything to the constructor. Several fields are read from ids with different names, so the
 * mapping between ids and fields is set only in bind, not by matching names. A missing id stops
 * bind with a NullPointerException naming that id.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

/**
 * 支付宝提现页 ViewBinding。
 *
 * <p>所有控件通过根布局中的 id 读取。</p>
 */
public final class MemberWalletFragmentAlipayWithDrawBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the id headerImage, not from an id named after this field.
     */
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final StateTextView actionText;

    @NonNull
    public final StateTextView confirmText;

    @NonNull
    public final TextView amountText;

    /**
     * Filled from the infoText id.
     */
    @NonNull
    public final TextView accountText;

    @NonNull
    public final TextView hintText;

    /**
     * Filled from the withdrawButton id, not from one named submitButton.
     */
    @NonNull
    public final StateTextView submitButton;

    /**
     * Filled from the noticeText id.
     */
    @NonNull
    public final TextView tipText;

    /**
     * Stores the views with no checks; only bind ties them to one inflated tree.
     */
    public MemberWalletFragmentAlipayWithDrawBinding(@NonNull ConstraintLayout root, @NonNull ImageView backImage, @NonNull UiKitTitleBar titleBar, @NonNull StateTextView actionText, @NonNull StateTextView confirmText, @NonNull TextView amountText, @NonNull TextView accountText, @NonNull TextView hintText, @NonNull StateTextView submitButton, @NonNull TextView tipText) {
        this.root = root;
        this.backImage = backImage;
        this.titleBar = titleBar;
        this.actionText = actionText;
        this.confirmText = confirmText;
        this.amountText = amountText;
        this.accountText = accountText;
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and then adds the root by hand when attachToParent is true, so parent must
     * then be non-null. The parent still supplies the layout params in both cases.
     */
    @NonNull
    public static MemberWalletFragmentAlipayWithDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentAlipayWithDraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberWalletFragmentAlipayWithDrawBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and break at the first null, leaving id set to the missing
        // one. If both confirmText and noticeText are absent, only confirmText is reported.
        missingId: {
            id = ResourceIds.headerImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = ResourceIds.titleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.actionText;
            StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.confirmText;
            StateTextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = ResourceIds.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = ResourceIds.infoText;
            TextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = ResourceIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.withdrawButton;
            StateTextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.noticeText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new MemberWalletFragmentAlipayWithDrawBinding((ConstraintLayout) rootView, backImage, titleBar, actionText, confirmText, amountText, accountText, hintText, submitButton, tipText);
        }
        // Builds the message from the resource name of the id that failed, such as the name of
        // withdrawButton when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
