/*
 * Declares a binding type with no members that implements ViewBinding.
 */
package com.cydanix.member.ttcard.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemMemberTtcardDataTtBinding implements ViewBinding {}
