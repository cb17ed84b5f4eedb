/*
 * Keeps one root view for getRoot. Instances can only be made inside the class, because its sole
 * constructor is private and it has no factory methods.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveFloatBottomDelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private PublicLiveFloatBottomDelBinding(@NonNull View view) {
        this.rootView = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
