/*
 * Data class grouping Tag entries under a display name; no field has a default.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class SubTag (
    var e_type: String?,
    var multi_num: Int?,
    var show_name: String?,
    var tags: List<Tag>?
) : BaseBean()
