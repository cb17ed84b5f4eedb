/*
 * Wraps a LinearLayout as a view binding: the private constructor stores it and getRoot returns
 * it, with no child views bound and no inflate or bind factory.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding数据绑定类
 */
@SuppressWarnings("unused")
public final class PublicLiveDialogItemQiaoqiaomenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private PublicLiveDialogItemQiaoqiaomenBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
