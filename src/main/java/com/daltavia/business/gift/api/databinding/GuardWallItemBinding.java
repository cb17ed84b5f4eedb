/*
 * Implements ViewBinding with only a getRoot override; it holds no views and no factories.
 */
package com.daltavia.business.gift.api.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class GuardWallItemBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
