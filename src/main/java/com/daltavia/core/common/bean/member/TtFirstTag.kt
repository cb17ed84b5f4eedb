package com.daltavia.core.common.bean.member

import lib.common.core.bean.model.BaseBean

/**
 * 标签
 */
class TtFirstTag : BaseBean() {
    /**
     * selected and tag_id default to false and 0 instead of null.
     */
    var selected: Boolean = false

    var subsets: List<TtSubTag>? = null

    var tag_id: Int = 0

    var tag_name: String? = null
}
