/*
 * Declares an empty ViewBinding type with no views, fields or methods.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class MsgItemCpRecoverBenefitBinding implements ViewBinding {
}
