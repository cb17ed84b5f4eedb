package com.cydanix.member.common.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class exposing only its root view.
 */
public final class ItemCommonPopupMenuBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
