/*
 * Holds two switches, off by default, plus timing defaults of 60, 2 and 1200 seconds.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class MicRedPacketConfig : BaseBean() {
    var is_female_switch_on: Boolean = false
    var is_group_member_switch_on: Boolean = false
    var count_down_seconds: Long? = 60L
    var check_speak_interval_seconds: Long? = 2L
    var host_active_time: Long = 1200L
}
