/*
 * Declares a ViewBinding type with no fields, constructors or methods of its own.
 */
package com.cydanix.member.info.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemMemberMoreTagsBinding implements ViewBinding {
}
