/*
 * Live AI recording limits: a maximum duration of 60, a slice length of 2000 and a volume divider
 * of 40.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

// 直播AI的配置
class LiveRoomAiConfig : BaseBean() {
    var record_max_time = 60 //长连接语音识别最大时长
    var time_interval = 2000 // 分片时长
    var android_record_volume_divider: Int = 40// 测量当前音量大小值的除数
}
