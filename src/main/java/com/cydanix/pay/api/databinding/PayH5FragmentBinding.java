/*
 * Implements ViewBinding with no views at all; getRoot never returns and always throws
 * UnsupportedOperationException.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PayH5FragmentBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        throw new UnsupportedOperationException("Cannot find wrapped view");
    }
}
