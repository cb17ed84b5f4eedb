/*
 * Declares a final ViewBinding type whose body here declares no fields or methods.
 */
package com.cydanix.member.ttcard.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemMemberTtcardData2Binding implements ViewBinding {}
