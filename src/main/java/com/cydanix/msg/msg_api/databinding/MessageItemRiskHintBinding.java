/*
 * Meets the view binding interface for a layout; it keeps no views, and getRoot returns null.
 */
package com.cydanix.msg.msg_api.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageItemRiskHintBinding implements ViewBinding {
    @NonNull
    public LinearLayout getRoot() {
        return null;
    }
}
