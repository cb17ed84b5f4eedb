/*
 * Holds talk-report settings: two Long timings defaulting to 10000 and 60000, a nullable VAD flag,
 * and a non-null volume threshold of 10.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABRtcRecord : BaseBean() {
    // 是否开开
    var is_switch_on: Boolean? = false

    // 上报间隔
    var zego_anchor_talk_report_interval: Long? = 10000L

    // 上传有效时长
    var zego_anchor_talk_keep_time: Long? = 60000L

    // 是否开启vad检测
    var enable_zego_vad: Boolean? = null

    // 收麦后的数据有效性的判断标准
    var zego_min_volume: Int = 10
}
