/*
 * Request body pairing a pet id with its new nickname.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class EditCatNameRequestBean(
    var pet_id: Int?,
    var nick_name: String?,
) : BaseBean()
