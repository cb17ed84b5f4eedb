/*
 * Declares a ViewBinding type with no fields, constructors or methods of its own.
 */
package com.cydanix.feature.member.delete.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemCheckResultBinding implements ViewBinding {
}
