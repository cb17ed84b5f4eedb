/*
 * Pairs optional AuthData with an accumulated tick time in seconds.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class HistoryFamilyData : BaseBean() {
    var auth_data: AuthData? = null
    /**
     * Nullable, though it starts at 0 rather than null.
     */
    var accumulated_tick_time_in_second: Int? = 0
}
