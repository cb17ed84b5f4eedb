/*
 * Holds one root view for a list item and returns it from getRoot; the constructor is private and
 * the class declares no inflate or bind method.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 交换列表Item ViewBinding
 */
public final class MemberWalletExchangeListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private MemberWalletExchangeListItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
