/*
 * Pairs a nullable day timestamp with a click count that starts at zero.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class HeartMatchDayClick : BaseBean(), Serializable {
    var dayTime: Long? = null
    var clickCount = 0
}
