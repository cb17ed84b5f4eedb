/*
 * Declares a view binding type that holds no views or methods.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class DialogNewCreateFamilyBinding implements ViewBinding {
}
