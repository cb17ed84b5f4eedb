/*
 * Wraps a popup's root view and holds no child references. There is no bind or inflate, so callers
 * pass the view straight to the constructor.
 */
package com.cydanix.member.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupWindowTextTipBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public PopupWindowTextTipBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
