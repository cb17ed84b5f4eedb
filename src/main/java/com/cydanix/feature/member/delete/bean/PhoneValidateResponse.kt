/*
 * Data class pairing nullable msg and result strings, both defaulting to null.
 */
package com.cydanix.feature.member.delete.bean

import com.daltavia.core.common.bean.BaseBean

data class PhoneValidateResponse(
    var msg: String? = null,
    var result: String? = null
) : BaseBean()
