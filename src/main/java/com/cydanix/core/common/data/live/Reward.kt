/*
 * Immutable record of the num_text and pic strings, both nullable and defaulting to null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class Reward(
    val num_text: String? = null,
    val pic: String? = null
) : BaseBean()
