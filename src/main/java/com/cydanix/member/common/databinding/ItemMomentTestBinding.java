package com.cydanix.member.common.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or methods, so it holds no view references.
 */
public final class ItemMomentTestBinding implements ViewBinding {
}
