/*
 * Data class for a tag id and name; both are nullable with no defaults.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class Tag (
    var id: Int?,
    var name: String?
) : BaseBean()
