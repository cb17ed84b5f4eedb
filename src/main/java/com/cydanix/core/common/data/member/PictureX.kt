/*
 * Data class with four nullable fields; equality compares all four.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

data class PictureX(
    var id: Int?,
    var url: String?,
    var risk_status: Int?,
    var site: Int?
) : BaseBean()
