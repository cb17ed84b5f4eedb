package com.cydanix.dress_up_mall.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares the interface but has no members, so it has no root or bind method to call.
 */
public final class ItemMyTitleListBinding implements ViewBinding {
}
