package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with only getRoot, so it holds no view references.
 */
public final class DranoLorItemMicSeatBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }

}
