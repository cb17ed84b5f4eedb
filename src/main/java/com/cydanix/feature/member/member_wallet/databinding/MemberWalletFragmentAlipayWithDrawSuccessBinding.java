/*
 * Binds the Alipay withdraw success page. inflate builds the tree, and bind finds five child views
 * by id under a ConstraintLayout root and passes them to the constructor. Field names differ from
 * most of the ids they are read from, so bind alone defines the mapping. The first missing id
 * makes bind throw a NullPointerException that names it.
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
 * 支付宝提现成功页 ViewBinding。
 *
 * <p>所有控件通过根布局中的 id 读取。</p>
 */
public final class MemberWalletFragmentAlipayWithDrawSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Read from headerImage, the same id that the withdraw page reads into backImage.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final UiKitTitleBar titleBar;

    /**
     * Read from the infoText id.
     */
    @NonNull
    public final TextView messageText;

    @NonNull
    public final StateTextView doneButton;

    /**
     * Filled from the noticeText id, not from an amount id.
     */
    @NonNull
    public final TextView amountText;

    public MemberWalletFragmentAlipayWithDrawSuccessBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage, @NonNull UiKitTitleBar titleBar, @NonNull TextView messageText, @NonNull StateTextView doneButton, @NonNull TextView amountText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleBar = titleBar;
        this.messageText = messageText;
        this.doneButton = doneButton;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, then calls addView when attachToParent is true; a null parent in
     * that case throws NullPointerException.
     */
    @NonNull
    public static MemberWalletFragmentAlipayWithDrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentAlipayWithDrawSuccess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberWalletFragmentAlipayWithDrawSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Checks the ids in order and breaks at the first view it cannot find, so id names that
        // view in the exception below.
        missingId: {
            id = ResourceIds.headerImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.titleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.infoText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.doneButton;
            StateTextView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = ResourceIds.noticeText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // All five lookups succeeded; the root is cast without a check, so a
            // non-ConstraintLayout root fails here.
            return new MemberWalletFragmentAlipayWithDrawSuccessBinding((ConstraintLayout) rootView, iconImage, titleBar, messageText, doneButton, amountText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
