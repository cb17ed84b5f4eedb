/*
 * Wraps an optional list of prizes, where null means no list was supplied.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class DrawPool(
    val prizes: List<Prize>? = null
) : BaseBean()
