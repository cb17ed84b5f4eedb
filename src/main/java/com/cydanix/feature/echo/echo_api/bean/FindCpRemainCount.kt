/*
 * Data bean with three integer counters, each starting at zero.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class FindCpRemainCount : BaseBean() {
    var free_times: Int = 0
    var match_times: Int = 0
    var total_times: Int = 0
}
