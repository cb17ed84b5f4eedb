/*
 * Satisfies the ViewBinding interface without holding any child views or offering a bind factory.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgViewPopupMenuBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
