/*
 * Holds one member tag: its id, name and color string, all of them nullable.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class PRTagBean (
    var tag_id: Int? = null,
    var tag_name: String? = null,
    var tag_color: String? = null
) : BaseBean()
