/*
 * Wraps a single root view returned by getRoot. With a private constructor and no static factory
 * in the class, no outside caller can construct it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveFleetMicContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private PublicLiveFleetMicContainerBinding(@NonNull View view) {
        this.rootView = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
