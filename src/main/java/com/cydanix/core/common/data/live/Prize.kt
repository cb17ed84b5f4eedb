/*
 * Immutable prize record with a level and a prize; every field is optional and defaults to null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class Prize(
    val lv: Int? = null,
    val prize: PrizeX? = null,
    val ratio: Int? = null,
    val reward_lv: Int? = null,
    val total: Int? = null
) : BaseBean()
