/*
 * Groups connection settings, identity values and feature switches in one bean, with nested record
 * and room-parameter beans.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssConfig : BaseBean() {
    var wssUrl: String? = null
    var deviceId: String? = null
    var memberId: String? = null
    var uid: String? = null
    var auth: String? = null
    var apiKey: String? = null
    var codeTag: String? = null
    /**
     * wssUrls is a list separate from the single wssUrl, and both start null.
     */
    var wssUrls: List<String>? = null
    var bk: Int? = null
    var enableWssStateShow: Boolean = false
    var enableSensor: Boolean = false
    var enableNewQueue: Boolean = false
    var ab_wss_record: WssRecordConfig? = null
    var enableStartService: Boolean = true //是否开启websocket 、默认开启
    var enableMsgReceiver: Boolean = true
    var enableWssRoomIdCheck: Boolean = true //是否分房校验，默认检测
    var enableWssRoomOpRetry: Boolean = true
    /**
     * params is non-null and starts as an empty WssParams, unlike ab_wss_record, which starts
     * null.
     */
    var params: WssParams = WssParams()
}
