/*
 * Describes one tag used when publishing a post, with every field nullable.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 动态发布 标签 实体类
 */
class TtCreateCardTag : BaseBean() {

    var icon: String? = null
    /**
     * Null means the flag was absent, which is different from false.
     */
    var is_new: Boolean? = null
    var name: String? = null
    var tag_id: Int? = null
    var tag_type_id: Int? = null
}
