/*
 * Declares a final ViewBinding type with no fields or methods of its own.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemRvAiStyleBinding implements ViewBinding {
}
