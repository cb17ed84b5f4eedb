/*
 * Immutable prize record whose seven fields are all nullable and default to null, so partially
 * filled data still builds.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class PrizeX(
    val icon: String? = null,
    val id: Int? = null,
    val name: String? = null,
    val num: Int? = null,
    val object_id: Int? = null,
    val type: Int? = null,
    val value: Int? = null
) : BaseBean()
