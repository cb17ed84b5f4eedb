/*
 * Declares a ViewBinding type with no fields, constructors or methods of its own.
 */
package com.cydanix.member.edit.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemInterestTagEditBinding implements ViewBinding {
}
