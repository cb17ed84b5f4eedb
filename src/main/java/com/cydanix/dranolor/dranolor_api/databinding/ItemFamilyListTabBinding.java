/*
 * Declares a final ViewBinding type with no members declared in its body.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemFamilyListTabBinding implements ViewBinding {}
