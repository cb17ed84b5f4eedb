/*
 * Wraps a single ConstraintLayout root as a ViewBinding; the private constructor allows creation
 * only from inside this class, and getRoot returns the stored layout.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgViewItemPopupMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private MsgViewItemPopupMenuBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
