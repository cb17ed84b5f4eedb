/*
 * One interest tag, with an id, an optional name and a selected flag.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

/**
 * Description:兴趣爱好对象
 *
 */
class InterestTag : BaseBean() {
    var tag_id // 爱好id
            = 0
    var tag_name // 爱好名称，可选
            : String? = null
    var selected // 是否选中
            = false
}
