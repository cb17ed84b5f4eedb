/*
 * Declares a ViewBinding type whose body is empty and holds no views.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class PublicLiveMicItemMemberEasyNewBinding implements ViewBinding {}
