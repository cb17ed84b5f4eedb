/*
 * A final ViewBinding class that declares no fields or methods.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class PublicLiveItemTypeCategoryBinding implements ViewBinding {
}
