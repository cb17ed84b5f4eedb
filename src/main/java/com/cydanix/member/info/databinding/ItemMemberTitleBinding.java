/*
 * Declares a final ViewBinding type that holds no views of its own.
 */
package com.cydanix.member.info.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemMemberTitleBinding implements ViewBinding {
}
