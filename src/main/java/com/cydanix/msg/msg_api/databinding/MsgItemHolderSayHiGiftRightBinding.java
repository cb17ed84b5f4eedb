/*
 * Implements ViewBinding through a single getRoot accessor, with no bound child views and no
 * static bind method.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgItemHolderSayHiGiftRightBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout getRoot() {
        return null;
    }
}
