/*
 * Carries the remaining match count; checkAndOpen opens matching only when it is above zero.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class BlindBoxRemainCount: BaseBean() {
    /**
     * A null data object in the response is treated the same as 0.
     */
    var num: Int = 0
}
