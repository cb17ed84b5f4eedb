/*
 * Describes a top-level tag with its id, its name and optional second-level tags, as used in
 * BlindBoxMatchInfo.tags.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class FirstLevelTag : BaseBean() {
    var tag_id: Int = 0
    var tag_name: String? = null

    // 二级标签
    var tag_subsets: List<SecondLevelTag>? = null
}
