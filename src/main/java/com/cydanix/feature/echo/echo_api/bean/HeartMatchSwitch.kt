package com.cydanix.feature.echo.echo_api.bean

import core.base.common.data.bean.BaseBean

class HeartMatchSwitch : BaseBean() {
    /**
     * Nullable, so an unset switch is different from any set value.
     */
    var display_switch: Int? = null
}
