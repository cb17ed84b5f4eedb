/*
 * Holds the interval between notification permission prompts, in seconds, defaulting to one day.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class PermissionRequestConfig : BaseBean() {

    var notification_permission_interval_second: Long = ONE_DAY_SECOND  // 弹出间隔时间

    companion object {
        /**
         * 1 * 24 * 60 * 60 = 86400 seconds.
         */
        const val ONE_DAY_SECOND = 1 * 24 * 60 * 60L
    }

}
