/*
 * Holds a tag id, name and selection flag, plus a nullable list of TtSubTag subsets.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class TtFirstTag : BaseBean() {
    var selected: Boolean = false
    var subsets: List<TtSubTag>? = null
    var tag_id: Int = 0
    var tag_name: String? = null
}
