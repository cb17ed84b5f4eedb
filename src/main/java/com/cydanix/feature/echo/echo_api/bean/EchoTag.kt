package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * An interest tag the user matches on: its id and shown name.
 */
class EchoTag : BaseBean() {
    var id: Int = 0
    var name: String? = null
}
