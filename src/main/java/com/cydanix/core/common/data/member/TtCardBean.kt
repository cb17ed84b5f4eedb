/*
 * Holds a saying, a nullable creation time, a tag type id and name, and a tag list.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class TtCardBean : BaseBean() {
    var create_at: Long? = null
    var saying: String? = null
    var tag_type_id: Int = 0
    var tag_type_name: String? = null
    var tags: List<TtFirstTag>? = null
}
