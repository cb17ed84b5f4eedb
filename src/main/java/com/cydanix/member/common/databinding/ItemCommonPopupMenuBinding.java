package com.cydanix.member.common.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class with no fields or methods.
 */
public final class ItemCommonPopupMenuBinding implements ViewBinding {
}
