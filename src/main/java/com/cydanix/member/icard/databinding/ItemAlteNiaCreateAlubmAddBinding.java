package com.cydanix.member.icard.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Empty view binding type with no fields or methods.
 */
public final class ItemAlteNiaCreateAlubmAddBinding implements ViewBinding {
}
