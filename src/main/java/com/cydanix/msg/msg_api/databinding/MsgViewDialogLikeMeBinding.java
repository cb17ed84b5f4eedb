/*
 * Declares a final view binding type with no views or methods of its own.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class MsgViewDialogLikeMeBinding implements ViewBinding {
}
