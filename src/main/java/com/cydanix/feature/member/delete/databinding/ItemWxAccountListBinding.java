/*
 * Implements ViewBinding with no views, no inflate and no bind; getRoot always returns null.
 */
package com.cydanix.feature.member.delete.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemWxAccountListBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
