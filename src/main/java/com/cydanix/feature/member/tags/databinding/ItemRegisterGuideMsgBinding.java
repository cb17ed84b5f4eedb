/*
 * Declares a final ViewBinding implementation with an empty body and no fields.
 */
package com.cydanix.feature.member.tags.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemRegisterGuideMsgBinding implements ViewBinding {

}
