package com.cydanix.member.icard.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * 标签元素
 */
public final class ICardItemTagBinding implements ViewBinding {
}
