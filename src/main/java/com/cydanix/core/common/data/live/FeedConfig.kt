/*
 * Holds read-only feed settings as nullable integers.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

/**
 * free_times and price default to 0, and the other three fields default to null.
 */
data class FeedConfig(
    val add_face_value: Int? = null,
    val cost_type: Int? = null,
    val free_times: Int? = 0,
    val price: Int? = 0,
    val type: Int? = null
) : BaseBean()
