package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * A tag shown on a wall message's card.
 */
class TtWallTag : BaseBean() {
    var name: String? = null
}
