/*
 * A/B switch, off by default, and an interval in seconds.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class FindCpEnterAbConfigBean : BaseBean() {
    var ab_switch = false
    /**
     * Defaults to 10 * 60 = 600 seconds; the L suffix makes it a Long.
     */
    var interval_seconds = 10 * 60L
}
