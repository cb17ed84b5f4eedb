/*
 * First-level tag bean with an id, a name, an optional list of TtSubTag and a selected flag
 * defaulting to false.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.TtSubTag

/**
 * 标签
 */
class TtFirstTag : BaseBean() {
    var selected: Boolean = false

    var subsets: List<TtSubTag>? = null

    var tag_id: Int = 0

    var tag_name: String? = null
}
