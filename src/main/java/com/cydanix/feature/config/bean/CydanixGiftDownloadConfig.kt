/*
 * Holds gift download tuning. Every switch defaults to false, and the two numeric limits default
 * to 30 and 3.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class CydanixGiftDownloadConfig:BaseBean() {

    var thread_switch: Boolean? = false

    var speed_switch: Boolean? = false

    var signal_download_limit_speed_min: Int? = 30

    var download_thread_sleep_time_max: Int? = 3

    var md5_check_switch: Boolean? = false

}
