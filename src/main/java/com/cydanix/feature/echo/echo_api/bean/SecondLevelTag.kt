package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * A second level tag under a [FirstLevelTag].
 */
class SecondLevelTag : BaseBean() {
    var tag_id: Int = 0
    var name: String? = null
}
