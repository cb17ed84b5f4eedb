/*
 * Holds a nullable integer display switch, which stays null unless assigned.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class HeartMatchSwitch : BaseBean() {
    var display_switch: Int? = null
}
