/*
 * Data class for a picture; only id is required, while path and status have defaults.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

data class Picture(
        @JvmField var id: Int,
        @JvmField var path: String = "",
        @JvmField var status: Int = 0
) : BaseBean()
