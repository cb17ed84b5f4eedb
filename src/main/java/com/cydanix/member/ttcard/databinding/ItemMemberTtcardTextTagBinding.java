/*
 * Declares a final ViewBinding type with an empty body and no fields of its own.
 */
package com.cydanix.member.ttcard.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemMemberTtcardTextTagBinding implements ViewBinding {}
