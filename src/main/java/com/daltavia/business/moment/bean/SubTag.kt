/*
 * Groups a nullable Tag list with e_type, multi_num and show_name.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class SubTag(
        var e_type: String?,
        var multi_num: Int?,
        var show_name: String?,
        var tags: List<Tag>?
) : BaseBean()
