/*
 * Declares a final ViewBinding type whose body declares no members here.
 */
package com.cydanix.member.ttcard.databinding;

import androidx.viewbinding.ViewBinding;

public final class TtcardDetailItemGroupBinding implements ViewBinding {}
