/*
 * Exposes an existing root view through the ViewBinding interface. Unlike the other bindings here,
 * it has no inflate or bind helpers, so callers pass the view to the constructor.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GiftViewNumMenuBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public GiftViewNumMenuBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
