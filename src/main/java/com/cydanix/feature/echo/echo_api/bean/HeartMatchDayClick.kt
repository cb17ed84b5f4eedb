package com.cydanix.feature.echo.echo_api.bean

import core.base.common.data.bean.BaseBean
import java.io.Serializable

class HeartMatchDayClick : BaseBean(), Serializable {
    var dayTime: Long? = null
    /**
     * Starts at zero; dayTime stays null until a day is assigned.
     */
    var clickCount = 0
}
