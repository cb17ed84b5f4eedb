/*
 * Tag card bean that groups a list of TtFirstTag under a tag type id and name.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

/**
 * 标签
 */
class TtCardBean : BaseBean() {
    var create_at: Long? = null

    var saying: String? = null

    var tag_type_id: Int = 0

    var tag_type_name: String? = null

    var tags: List<TtFirstTag>? = null
}
