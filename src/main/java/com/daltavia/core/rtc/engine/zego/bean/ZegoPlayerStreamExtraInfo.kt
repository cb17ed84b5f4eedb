package com.daltavia.core.rtc.engine.zego.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * extraInfo-String：拉流的相关参数。以 key:value 的形式传入，可传入参数：
 * url：String，RTMP 拉流地址，当 streamProtocol 为 rtmp 时为必传参数。
 * err：String，RTMP 连接错误原因，非必传参数，streamProtocol 为 rtmp 时可传入。
 * resourceType：String，拉 RTC 或 LIVE 的资源，非必传参数。可选值为 "rtc" 或 "live"。
 * streamProtocol：String，可选值为 "rtc" 或 "rtmp"。为 "rtc" 时表示为低延迟拉流，为 "rtmp" 时，url 表示外部 rtmp 流的播放地址。
 *
* */
class ZegoPlayerStreamExtraInfo : BaseBean() {
    /**
     * Required when streamProtocol is "rtmp"; null is valid for the low-latency "rtc" protocol.
     */
    var url: String? = null
    /**
     * Optional, and only meaningful alongside an rtmp url.
     */
    var err: String? = null
    var resourceType: String? = null
    /**
     * Expected values are "rtc" or "rtmp"; nothing here rejects other strings.
     */
    var streamProtocol: String? = null
}
