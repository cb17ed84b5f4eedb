/*
 * Carries the settings for one RTC session: token, channel, bitrate, frame rate, size, push and
 * pull urls, which and rtc_type.
 */
package com.cydanix.core.common.data.member

import androidx.annotation.Keep

import com.daltavia.core.common.bean.BaseBean

@Keep
class RtcServerBean : BaseBean() {
    var access_token: String? = null
    var channel_id: String? = null
    var bitrate: Int = 0
    var frame_rate: Int = 0
    var width: Int = 0
    var height: Int = 0
    var push_url: String? = null
    var pull_url: String? = null
    var which: String? = null

    //rtc类型(1：logbull  2：rtc主播  3：rcs)
    var rtc_type: Int = 1
}
