/*
 * One picture's id, risk status, url and site, each null by default.
 */
package com.cydanix.member.icard.bean

import com.daltavia.core.common.bean.BaseBean

data class Picture(
    var id: Int? = null,
    var risk_status: Int? = null,
    var url: String? = null,
    var site: Int? = null
) : BaseBean()
