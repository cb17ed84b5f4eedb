/*
 * Holds a ripening time in seconds, where 0 means no time is set.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class TtGarden : BaseBean() {
    var ripening_time_s: Long = 0
}
