package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * A fleet room offered by the quick match; its id is the room to join.
 */
class FleetRoom : BaseBean() {
    var id: Int? = null
}
